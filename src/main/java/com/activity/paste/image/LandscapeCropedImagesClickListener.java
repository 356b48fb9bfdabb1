/*
 * Hands each click to the landscape screen's showSavedDialog, which opens the dialog; this
 * listener holds only that screen.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Opens the "Croped Images" dialog.
 */
class LandscapeCropedImagesClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeCropedImagesClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.showSavedDialog();
	}
}
