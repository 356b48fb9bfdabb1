package com.activity.blender;

import android.view.View;

import unique.waterfall.photoeditor.photoframe.R;

/**
 * Loads background 3, scaled to screen, and marks an image as chosen.
 */
class Background3ClickListener implements View.OnClickListener {
	final Act_Blender activity;

	Background3ClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		activity.selectionMode = 1;
		activity.loadBackgroundResource(R.drawable.big_bg_portrait_1_3);
	}
}
