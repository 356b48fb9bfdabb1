package com.activity.blender;

import android.view.View;

/**
 * Shows the opacity and blend size bars, or hides them when they are shown.
 */
class OpacityClickListener implements View.OnClickListener {
	final Act_Blender activity;

	OpacityClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		Act_Blender.seekBarLayout.setVisibility(
				Act_Blender.seekBarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
