package com.activity.blender;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only image files: png, jpg and jpeg.
 */
class ImageFileFilter implements FileFilter {
	ImageFileFilter(Context context) {
	}

	@Override
	public boolean accept(File file) {
		String name = file.getName().toLowerCase();
		return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
	}
}
