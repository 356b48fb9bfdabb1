/*
 * Hands each click to the landscape screen's initBackgroundButtons, which decides what happens
 * next; this listener keeps no state.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Shows or hides the background strip.
 */
class LandscapeCropClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeCropClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.initBackgroundButtons();
	}
}
