package com.activity.paste.image;

import android.view.View;

/**
 * Switches between the background colour grid with its opacity bar and the font and colour grids.
 */
class LandscapeBackgroundColorClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeBackgroundColorClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		boolean show = context.backgroundColorLayout.getVisibility() != View.VISIBLE;
		context.backgroundColorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		context.fontGrid.setVisibility(show ? View.GONE : View.VISIBLE);
		context.textColorGrid.setVisibility(show ? View.GONE : View.VISIBLE);
	}
}
