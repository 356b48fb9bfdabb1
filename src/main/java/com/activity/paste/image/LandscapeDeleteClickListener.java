package com.activity.paste.image;

import android.view.View;

/**
 * Removes every sticker and text from the picture and hides the background strip.
 */
class LandscapeDeleteClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeDeleteClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.cropView.removeAllImages();
		context.backgroundScroll.setVisibility(View.GONE);
	}
}
