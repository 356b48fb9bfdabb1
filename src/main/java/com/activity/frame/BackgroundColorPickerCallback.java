package com.activity.frame;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Sets the colour chosen in the custom colour picker as the text's background; Cancel changes
 * nothing.
 */
class BackgroundColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final Act_Frame frame;
	BackgroundColorPickerCallback(Act_Frame frame)
	{
		this.frame = frame;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color)
	{
		frame.backgroundColor = color;
		frame.editText.setBackgroundColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog)
	{
	}
}
