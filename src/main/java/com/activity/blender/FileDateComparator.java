/*
 * Used as a sort order for file lists, so that the newest file comes first.
 */
package com.activity.blender;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first.
 */
class FileDateComparator implements Comparator<File> {
	FileDateComparator(Context context) {
	}

	@Override
	public int compare(File a, File b) {
		// The arguments are swapped for descending order, and Long.compare avoids overflow from
		// subtracting.
		return Long.compare(b.lastModified(), a.lastModified());
	}
}
