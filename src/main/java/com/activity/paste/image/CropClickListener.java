/*
 * Hands each click to the portrait screen's initBackgroundButtons, which decides what happens
 * next; this listener keeps no state.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Shows or hides the background strip.
 */
class CropClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Portrait context;

	CropClickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.initBackgroundButtons();
	}
}
