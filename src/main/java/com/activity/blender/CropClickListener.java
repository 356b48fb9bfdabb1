package com.activity.blender;

import android.content.Intent;
import android.view.View;

import com.activity.image.picker.Act_Image_Picker;

/**
 * Opens the picker (request 1); onExtraResult adds the picked image as an overlay.
 */
class CropClickListener implements View.OnClickListener {
	final Act_Blender activity;

	CropClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		Intent intent = new Intent(activity, Act_Image_Picker.class);
		intent.putExtra("cropDialog", true);
		activity.startActivityForResult(intent, 1);
	}
}
