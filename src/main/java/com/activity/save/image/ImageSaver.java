package com.activity.save.image;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a save task writes its picture.
 */
public class ImageSaver extends ProgressDialog {
	public ImageSaver(Context context) {
		super(context);
	}
}
