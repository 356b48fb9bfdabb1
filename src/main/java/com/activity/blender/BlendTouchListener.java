/*
 * Keeps the offset between the finger and the layer's corner from ACTION_DOWN, then applies it on
 * each ACTION_MOVE using raw screen coordinates.
 */
package com.activity.blender;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Drags the touched overlay with the finger and makes it the current overlay.
 */
class BlendTouchListener implements View.OnTouchListener {
	private float offsetX;
	private float offsetY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The cast requires the touched view to be a RelativeLayout.
		Act_Blender.currentLayer = (RelativeLayout) v;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Example: a view at x 100 touched at raw x 250 gives offset -150, so a finger at 300
			// puts the view at 150.
			offsetX = v.getX() - event.getRawX();
			offsetY = v.getY() - event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			v.setX(event.getRawX() + offsetX);
			v.setY(event.getRawY() + offsetY);
		}
		// Returning true claims the gesture, so the following move events reach this listener.
		return true;
	}
}
