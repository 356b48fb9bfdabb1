package com.activity.paste.image;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The custom text colour picker: OK colours the text, Cancel changes nothing.
 */
class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final Act_Paste_Crop_Image_Portrait context;

	ColorPickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		context.editText.setTextColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
