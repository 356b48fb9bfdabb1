package com.activity.paste.image;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * The opacity bar: sets the alpha of the text's background colour, unless the text has none.
 */
class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
	final Act_Paste_Crop_Image_Portrait context;

	OpacityChangeListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int color = context.backgroundColor;
		if (color != 0) {
			context.editText.setBackgroundColor(Color.argb(progress, Color.red(color), Color.green(color), Color.blue(color)));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
