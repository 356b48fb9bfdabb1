package com.activity.frame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.activity.image.picker.Act_Image_Picker;
import com.activity.save.image.AppConfig;
import com.library.photosorter.view.CropImageView;

/**
 * Shows the picked photo under the frame, fitted to the screen and centred; it drags and pinches
 * like any CropImageView image.
 */
class GalleryImageView extends CropImageView
{
	GalleryImageView(Act_Frame frame, String path)
	{
		super(frame, null);
		// Decodes no larger than the screen, then scales the photo to fit it.
		Bitmap bitmap = Act_Image_Picker.decode(path);
		float scale = Math.min((float) AppConfig.screenWidth / bitmap.getWidth(),
				(float) AppConfig.screenHeight / bitmap.getHeight());
		bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		addImage(frame, new BitmapDrawable(frame.getResources(), bitmap), AppConfig.screenWidth / 2,
				AppConfig.screenHeight / 2);
	}
}
