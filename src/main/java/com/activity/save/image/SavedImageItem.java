package com.activity.save.image;

/**
 * One picture of the "Croped Images" grid: its file and the date shown under it.
 */
public class SavedImageItem {
	public final String date;
	public final String path;

	public SavedImageItem(String date, String path) {
		this.date = date;
		this.path = path;
	}
}
