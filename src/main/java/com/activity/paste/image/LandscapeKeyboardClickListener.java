/*
 * Toggles the soft keyboard on each click through the system input method service, for the
 * landscape screen.
 */
package com.activity.paste.image;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard.
 */
class LandscapeKeyboardClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeKeyboardClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	/**
	 * The clicked view is ignored; the keyboard's current state decides whether this call shows or
	 * hides it.
	 */
	@Override
	public void onClick(View v) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
