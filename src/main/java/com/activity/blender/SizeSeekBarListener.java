package com.activity.blender;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Redraws the current overlay's blurred image from its full image at the new blur radius.
 */
class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Act_Blender activity;

	SizeSeekBarListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (Act_Blender.currentLayer == null)
			return;
		Bitmap full = ((BitmapDrawable) ((ImageView) Act_Blender.currentLayer.getChildAt(0)).getDrawable()).getBitmap();
		ImageView backImage = (ImageView) Act_Blender.currentLayer.getChildAt(1);
		try {
			backImage.setImageBitmap(activity.createBlurMaskedBitmap(full, progress));
		} catch (IllegalArgumentException e) {
			// BlurMaskFilter rejects this radius (0), so the overlay stays as it is.
			return;
		}
		activity.blendSize = progress;
		backImage.setContentDescription("" + progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
