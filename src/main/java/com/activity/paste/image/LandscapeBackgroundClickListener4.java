/*
 * Sets the landscape screen's background image to drawable big_bg_landscape_1_4 when clicked.
 */
package com.activity.paste.image;

import android.view.View;

import unique.waterfall.photoeditor.photoframe.R;

/**
 * Shows landscape background 4.
 */
class LandscapeBackgroundClickListener4 implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeBackgroundClickListener4(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// This replaces whatever image was shown before, no matter which listener set it.
		context.backgroundImage.setImageResource(R.drawable.big_bg_landscape_1_4);
	}
}
