package com.activity.paste.image;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts picture files only: png, jpg and jpeg, in any case.
 */
class ImageFileFilter implements FileFilter {
	ImageFileFilter(Context context) {
	}

	@Override
	public boolean accept(File file) {
		String name = file.getName().toLowerCase(Locale.ROOT);
		return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"));
	}
}
