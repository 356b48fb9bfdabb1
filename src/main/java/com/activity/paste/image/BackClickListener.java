/*
 * A tap on the back control finishes the current activity.
 */
package com.activity.paste.image;

import android.view.View;

/**
 * Closes the screen.
 */
class BackClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Portrait context;

	BackClickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// finish() returns to the previous activity without setting a result.
		context.finish();
	}
}
