/*
 * Clears the overlay container imageLayout2 and leaves imageLayout1's background untouched.
 */
package com.activity.blender;

import android.view.View;

/**
 * Removes every overlay, keeping the background.
 */
class ResetClickListener implements View.OnClickListener {
	final Act_Blender activity;

	ResetClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		// The removed layers are not kept, so they cannot be restored.
		activity.imageLayout2.removeAllViews();
	}
}
