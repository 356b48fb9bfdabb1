/*
 * Forwards each click on its view to the Act_Paste_Crop_Image_Portrait it was built with, which
 * then shows its sticker dialog.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Opens the sticker dialog.
 */
class StickerClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Portrait context;

	StickerClickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.showStickerDialog();
	}
}
