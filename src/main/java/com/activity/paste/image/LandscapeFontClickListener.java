/*
 * Flips the landscape screen's font grid between shown and hidden on each click, with no state of
 * its own.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Shows or hides the font grid.
 */
class LandscapeFontClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeFontClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// INVISIBLE counts as hidden here, so a click on an INVISIBLE grid makes it VISIBLE.
		context.fontGrid.setVisibility(context.fontGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
