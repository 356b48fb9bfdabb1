/*
 * Reads the shared currentLayer on each bar change, so the bar acts on whichever overlay was
 * touched last.
 */
package com.activity.blender;

import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Sets the alpha of the current overlay's blurred image.
 */
class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Act_Blender activity;

	OpacitySeekBarListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Before any overlay is touched, moving the bar does nothing.
		if (Act_Blender.currentLayer != null)
			((ImageView) Act_Blender.currentLayer.getChildAt(1)).setImageAlpha(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
