/*
 * Starts the image picker for a result, with the image MIME type and the extras cropDialog true
 * and portLand 2, which marks the landscape caller.
 */
package com.activity.paste.image;

import android.content.Intent;
import android.view.View;

import com.activity.image.picker.Act_Image_Picker;

/**
 * Opens the picker; its result (request 108) becomes the background.
 */
class LandscapeGalleryClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeGalleryClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, Act_Image_Picker.class);
		intent.setType("image/*");
		intent.putExtra("cropDialog", true);
		intent.putExtra("portLand", 2);
		// The picker's answer comes back to this screen's onActivityResult with request code 108.
		context.startActivityForResult(intent, 108);
	}
}
