/*
 * Hands each click to the landscape screen's showStickerDialog; this listener holds only that
 * screen.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Opens the sticker dialog.
 */
class LandscapeStickerClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeStickerClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.showStickerDialog();
	}
}
