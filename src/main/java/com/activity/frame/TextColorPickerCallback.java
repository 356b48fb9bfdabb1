package com.activity.frame;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Sets the colour chosen in the custom colour picker as the text's colour; Cancel changes nothing.
 */
class TextColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final Act_Frame frame;
	TextColorPickerCallback(Act_Frame frame)
	{
		this.frame = frame;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color)
	{
		frame.editText.setTextColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog)
	{
	}
}
