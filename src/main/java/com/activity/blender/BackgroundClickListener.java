package com.activity.blender;

import android.view.View;

/**
 * Shows the background chooser panel, or hides it when it is open.
 */
class BackgroundClickListener implements View.OnClickListener {
	final Act_Blender activity;

	BackgroundClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		Act_Blender.chooseImageLayout.setVisibility(
				Act_Blender.chooseImageLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
