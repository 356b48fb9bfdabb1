/*
 * Works on the shared currentLayer, which the last touch on an overlay sets.
 */
package com.activity.blender;

import android.view.View;

/**
 * Removes the current overlay.
 */
class DeleteClickListener implements View.OnClickListener {
	final Act_Blender activity;

	DeleteClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		// Only imageLayout2 is searched, so the background in imageLayout1 stays.
		activity.imageLayout2.removeView(Act_Blender.currentLayer);
	}
}
