/*
 * Hands each click to the landscape screen's showTextDialog; this listener keeps no state.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Opens the text dialog.
 */
class LandscapeTextClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeTextClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.showTextDialog();
	}
}
