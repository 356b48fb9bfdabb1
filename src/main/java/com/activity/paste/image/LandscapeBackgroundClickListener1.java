/*
 * Click listener that replaces the landscape screen's background with the first landscape
 * background drawable.
 */
package com.activity.paste.image;

import android.view.View;

import unique.waterfall.photoeditor.photoframe.R;

class LandscapeBackgroundClickListener1 implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeBackgroundClickListener1(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.backgroundImage.setImageResource(R.drawable.big_bg_landscape_1_1);
	}
}
