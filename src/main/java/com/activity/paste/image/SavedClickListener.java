package com.activity.paste.image;

import android.view.View;

/**
 * Saves the picture as it is on screen.
 */
class SavedClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Portrait context;

	SavedClickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.saveAsync(context.captureLayout());
	}
}
