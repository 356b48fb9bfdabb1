/*
 * Saves the portrait picture in three steps. onPreExecute shows a progress dialog on the UI
 * thread. doInBackground runs the bitmap through SaveImageTask.trimTransparent, names the file and
 * writes it. onPostExecute closes the dialog, then either reports failure or stores the saved path
 * and opens the share screen. The saved flag carries the result from the worker thread back to the
 * UI thread.
 */
package com.activity.paste.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.activity.save.image.AppConfig;

import unique.waterfall.photoeditor.photoframe.Act_Share_Image;
import unique.waterfall.photoeditor.photoframe.R;

/**
 * Trims and saves the portrait picture off the UI thread, then opens the share screen on it: the
 * same steps as SaveImageTask for the landscape screen.
 */
public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
	final Act_Paste_Crop_Image_Portrait portrait;
	private final Context context;
	/**
	 * doInBackground replaces this with the result of trimTransparent, so that is the version
	 * written to the file.
	 */
	private Bitmap bitmap;
	/**
	 * This is set only in doInBackground and read only in onPostExecute; AsyncTask runs these in
	 * order and makes the write visible to the second step.
	 */
	private boolean saved;

	public SaveBitmapTask(Act_Paste_Crop_Image_Portrait portrait, Context context, Bitmap bitmap) {
		this.portrait = portrait;
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		// The dialog is kept on the screen rather than in this task, and onPostExecute dismisses
		// it whether or not the save worked.
		portrait.progressDialog = new ProgressDialog(portrait);
		portrait.progressDialog.setMessage("Saving Photo...");
		portrait.progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		bitmap = SaveImageTask.trimTransparent(bitmap);
		// The millisecond suffix gives each save a new name, such as the app name, then "_", then
		// the current time in milliseconds.
		AppConfig.fileName = context.getString(R.string.app_name) + "_" + System.currentTimeMillis();
		saved = portrait.saveBitmapToFile("", 100, bitmap);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		portrait.progressDialog.dismiss();
		// On failure the path, the preferences and the share screen are all left alone.
		if (!saved) {
			Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
		// The path is rebuilt from AppConfig.fileName, so that field must not change between
		// doInBackground and this point.
		AppConfig.savedPath = Environment.getExternalStorageDirectory() + "/DCIM/"
				+ context.getString(R.string.app_name) + "/saved/" + AppConfig.fileName + ".png";
		// commit writes the preferences at once on this thread, before the share screen starts.
		portrait.prefsEditor.putInt("sharecollage", 2).putString("path", AppConfig.savedPath).commit();
		context.startActivity(new Intent(context, Act_Share_Image.class));
		portrait.showInterstitial();
	}
}
