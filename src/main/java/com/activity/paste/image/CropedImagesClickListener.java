/*
 * Hands each click to the portrait screen's showSavedDialog, which opens the dialog; this listener
 * holds only that screen.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Opens the "Croped Images" dialog.
 */
class CropedImagesClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Portrait context;

	CropedImagesClickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.showSavedDialog();
	}
}
