/*
 * A tap loads bundled portrait drawable 6 into the backgroundImage view, and the rest of the
 * screen stays as it is.
 */
package com.activity.paste.image;

import android.view.View;

import unique.waterfall.photoeditor.photoframe.R;

/**
 * Shows portrait background 6.
 */
class BackgroundClickListener6 implements View.OnClickListener {
	final Act_Paste_Crop_Image_Portrait context;

	BackgroundClickListener6(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Replaces whichever background was shown before.
		context.backgroundImage.setImageResource(R.drawable.big_bg_portrait_1_6);
	}
}
