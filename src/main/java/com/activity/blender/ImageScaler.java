package com.activity.blender;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture as a JPEG no wider than a given width, keeping its proportions.
 */
class ImageScaler {
	static void scaleToFile(String source, String target, int width) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeFile(source);
		if (bitmap.getWidth() > width)
			bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
		FileOutputStream out = new FileOutputStream(target);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}
}
