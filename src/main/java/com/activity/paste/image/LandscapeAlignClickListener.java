/*
 * On each click, moves the landscape text field's horizontal alignment from left to centre, centre
 * to right, and right back to left.
 */
package com.activity.paste.image;

import android.view.Gravity;
import android.view.View;

/**
 * Cycles the text's alignment: left, centre, right, left.
 */
class LandscapeAlignClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeAlignClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The mask keeps only the horizontal bits, so vertical gravity has no effect on which case
		// is chosen.
		int horizontal = context.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
		// CENTER also centres the text vertically, while LEFT and RIGHT carry no vertical bits.
		context.editText.setGravity(horizontal == Gravity.LEFT ? Gravity.CENTER
				: horizontal == Gravity.CENTER_HORIZONTAL ? Gravity.RIGHT : Gravity.LEFT);
	}
}
