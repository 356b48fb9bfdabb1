/*
 * onPreExecute shows a progress dialog on the UI thread, doInBackground names and writes the file,
 * and onPostExecute dismisses the dialog. It then reports the result, and on success records the
 * saved path before opening the share screen.
 */
package com.activity.blender;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.activity.save.image.AppConfig;

import java.util.Calendar;

import unique.waterfall.photoeditor.photoframe.Act_Share_Image;
import unique.waterfall.photoeditor.photoframe.R;

/**
 * Saves the blend off the UI thread, then opens Act_Share_Image on it and shows the interstitial.
 */
class SaveBitmapTask extends AsyncTask<Void, Integer, Void> {
	private final Bitmap bitmap;
	private final Context context;
	/**
	 * This flag is written in doInBackground and read in onPostExecute, which AsyncTask runs on
	 * the UI thread after the background work finishes.
	 */
	private boolean saved;
	final Act_Blender blender;

	SaveBitmapTask(Act_Blender blender, Context context, Bitmap bitmap) {
		this.blender = blender;
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		// The dialog is stored on the activity so that onPostExecute can dismiss the same
		// instance.
		blender.progressDialog = new ProgressDialog(blender);
		blender.progressDialog.setMessage("Saving Photo...");
		blender.progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Set before saveImage, which reads it for the file name.
		AppConfig.fileName = context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
		// A false result leads to the "Saving Failed" toast and no share screen.
		saved = blender.saveImage("", 100, bitmap);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		blender.progressDialog.dismiss();
		if (saved) {
			Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
			// The path is built from the same AppConfig.fileName set in doInBackground, and it is
			// assigned before Act_Share_Image starts.
			AppConfig.savedPath = Environment.getExternalStorageDirectory() + "/DCIM/"
					+ context.getString(R.string.app_name) + "/saved/" + AppConfig.fileName + ".png";
			context.startActivity(new Intent(context, Act_Share_Image.class));
			// The interstitial is shown only after a successful save.
			blender.showInterstitial();
		} else {
			Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}
}
