/*
 * Saves a bitmap for the landscape screen in the background. onPreExecute shows a progress dialog
 * stored on the landscape activity. doInBackground trims transparent borders, names the file and
 * calls the activity's saveBitmapToFile. onPostExecute hides the dialog, then either records the
 * saved path and opens the share screen or shows a failure toast.
 */
package com.activity.paste.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.util.Calendar;

import unique.waterfall.photoeditor.photoframe.Act_Share_Image;
import unique.waterfall.photoeditor.photoframe.R;
import com.activity.save.image.AppConfig;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private int bitmapWidth;
	private int bitmapHeight;
	private Bitmap bitmap;
	private boolean saved;
	final Act_Paste_Crop_Image_Landscape landscape;

	public SaveImageTask(Act_Paste_Crop_Image_Landscape landscape, Context context,
			Bitmap bitmap) {
		this.landscape = landscape;
		this.context = context;
		// The size is recorded up front, and a 0 width or height makes the background step skip
		// saving.
		this.bitmapWidth = bitmap.getWidth();
		this.bitmapHeight = bitmap.getHeight();
		this.bitmap = bitmap;
	}

	// Crops the bitmap to the bounding box of its non-transparent pixels.
	static Bitmap trimTransparent(Bitmap bitmap) {
		int imgHeight = bitmap.getHeight();

		int imgWidth = bitmap.getWidth();

		int smallX=0, largeX=0, smallY=0, largeY=0;

		boolean firstPixFound = false;

		// The scan runs column by column and treats only pixel value 0 as empty, so a pixel with
		// zero alpha but a non-zero color still counts.
		for (int i = 0; i < imgWidth; i++) {

			for (int j = 0; j < imgHeight; j++) {

				int color = bitmap.getPixel(i, j);

				if (!(color == 0)) {

					if (firstPixFound) {

						if (smallY > j)

							smallY = j;

						if (largeY < j)

							largeY = j;

						if (largeX < i)

							largeX = i;
						if (smallX > i)
							smallX = i;
					}

					else {

						firstPixFound = true;

						smallX = i;

						largeX = i;

						smallY = j;

						largeY = j;

					}

				}

			}

		}
		int diffX = largeX - smallX;

		int diffY = largeY - smallY;

		// For example, content spanning x 2 to 5 and y 3 to 7 gives a 4x5 crop at (2,3). If the
		// content spans a single row or column, or there is none, the bitmap is returned
		// unchanged.
		if (diffX > 0 && diffY > 0)
			bitmap = Bitmap.createBitmap(bitmap, smallX, smallY, diffX + 1, diffY + 1);
		return bitmap;
	}

	protected Void saveInBackground(Void... v) {
		
		// When the save is skipped, saved stays false and the failure toast is shown.
		if (bitmapWidth != 0 && bitmapHeight != 0) {
			bitmap = trimTransparent(bitmap);
			// The name is the app name, an underscore and the current time in milliseconds, and it
			// is stored in AppConfig so the path built afterwards uses the same name.
			AppConfig.fileName = context.getString(R.string.app_name)
					+ "_" + Calendar.getInstance().getTimeInMillis();
			saved = landscape.saveBitmapToFile("", 100, bitmap);
		}
		return null;
	}

	protected void onSaveFinished(Void v) {
		if (landscape.progressDialog != null) {
			landscape.progressDialog.hide();
		}
		if (saved) {
			Toast.makeText(context, "Saving photo in your Creations",
					Toast.LENGTH_SHORT).show();

			// The share flag and path are committed before Act_Share_Image starts, and the
			// interstitial is requested after that.
			landscape.prefsEditor.putInt("sharecollage", 2);
			AppConfig.savedPath = Environment
					.getExternalStorageDirectory()
					+ "/DCIM/"
					+ landscape.getApplicationContext().getResources()
							.getString(R.string.app_name)
					+ "/saved/"
					+ AppConfig.fileName + ".png";
			landscape.prefsEditor.putString(
					"path",
					Environment.getExternalStorageDirectory() + "/dcim/"
							+ AppConfig.folderName + "/" + AppConfig.fileName
							+ ".png");
			landscape.prefsEditor.commit();
			Intent i = new Intent(context, Act_Share_Image.class);
			context.startActivity(i);
			landscape.showInterstitial();

		} else {
			Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT)
					.show();
		}

		super.onPostExecute(v);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSaveFinished(result);
	}

	@Override
	protected void onPreExecute() {
		landscape.progressDialog = new ProgressDialog(landscape);
		landscape.progressDialog.setMessage("Saving Photo...");
		landscape.progressDialog.show();
		super.onPreExecute();
	}
}
