/*
 * Flips the portrait screen's text colour grid between shown and hidden on each click, with no
 * state of its own.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Shows or hides the text colour grid.
 */
class ColorClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Portrait context;

	ColorClickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the next click
		// shows the grid.
		context.colorGrid.setVisibility(context.colorGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
