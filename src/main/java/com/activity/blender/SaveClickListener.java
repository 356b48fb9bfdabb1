package com.activity.blender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the background and its overlays into a bitmap and saves it in the background.
 */
class SaveClickListener implements View.OnClickListener {
	final Act_Blender activity;

	SaveClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		Bitmap blend = Bitmap.createBitmap(activity.imageLayout1.getWidth(), activity.imageLayout1.getHeight(),
				Bitmap.Config.ARGB_8888);
		activity.imageLayout1.draw(new Canvas(blend));
		activity.saveInBackground(blend);
	}
}
