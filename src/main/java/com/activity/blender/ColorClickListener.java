/*
 * One object is both the click listener and the dialog's result listener, so the dialog calls back
 * into this instance's onOk and onCancel.
 */
package com.activity.blender;

import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Opens the colour picker; OK makes the background that plain colour and closes the chooser.
 */
class ColorClickListener implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
	final Act_Blender activity;

	ColorClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		// The dialog starts on white, and false leaves out the alpha slider.
		new AmbilWarnaDialog(activity, Color.WHITE, false, this).show();
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		activity.selectionMode = 1;
		// Clearing the image view lets the layout's new colour show through it.
		activity.blendImageView.setImageDrawable(null);
		activity.imageLayout1.setBackgroundColor(color);
		Act_Blender.chooseImageLayout.setVisibility(View.GONE);
	}

	/**
	 * Cancel leaves the background and the chooser as they were.
	 */
	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
