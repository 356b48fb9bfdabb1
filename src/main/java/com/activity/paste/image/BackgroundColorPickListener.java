package com.activity.paste.image;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The custom text background picker: OK sets the background colour, Cancel changes nothing.
 */
class BackgroundColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final Act_Paste_Crop_Image_Portrait context;

	BackgroundColorPickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		context.backgroundColor = color;
		context.editText.setBackgroundColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
