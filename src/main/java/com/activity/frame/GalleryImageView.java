package com.activity.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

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
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > AppConfig.screenWidth
				|| options.outHeight / options.inSampleSize > AppConfig.screenHeight)
		{
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		float scale = Math.min((float) AppConfig.screenWidth / bitmap.getWidth(),
				(float) AppConfig.screenHeight / bitmap.getHeight());
		bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		addImage(frame, new BitmapDrawable(frame.getResources(), bitmap), AppConfig.screenWidth / 2,
				AppConfig.screenHeight / 2);
	}
}
