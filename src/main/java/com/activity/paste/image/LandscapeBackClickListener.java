/*
 * Ends the landscape screen by calling finish on it each time the bound view is clicked.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Closes the screen.
 */
class LandscapeBackClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeBackClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.finish();
	}
}
