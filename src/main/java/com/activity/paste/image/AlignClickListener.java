/*
 * Each tap reads the text's current horizontal gravity and sets the next one.
 */
package com.activity.paste.image;

import android.view.Gravity;
import android.view.View;

/**
 * Cycles the text's alignment: left, centre, right, left.
 */
class AlignClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Portrait context;

	AlignClickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The mask drops the vertical bits, so CENTER reads as CENTER_HORIZONTAL.
		int horizontal = context.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
		// Any other horizontal value, including none, goes to LEFT. Setting LEFT or RIGHT alone
		// drops any vertical gravity.
		context.editText.setGravity(horizontal == Gravity.LEFT ? Gravity.CENTER
				: horizontal == Gravity.CENTER_HORIZONTAL ? Gravity.RIGHT : Gravity.LEFT);
	}
}
