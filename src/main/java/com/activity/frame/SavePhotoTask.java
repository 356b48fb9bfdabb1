/*
 * Saves a captured frame bitmap off the main thread. onPreExecute shows a progress dialog stored
 * on the activity. doInBackground trims transparent borders, names the file and writes it through
 * the activity's saveImage. onPostExecute dismisses the dialog, and on success records the paths
 * in preferences, opens Act_Share_Image and shows an interstitial; on failure it only shows a
 * toast.
 */
package com.activity.frame;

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

public class SavePhotoTask extends AsyncTask<Void, Integer, Void> {

    private Bitmap bitmap;
    private int width;
    private int height;
    private Context context;
    private boolean saved;
    final Act_Frame frame ;
    
    public SavePhotoTask(final Act_Frame frame,final Context context, final Bitmap bitmap) {
    	
    	this.frame = frame;
        this.context = context;
        // Width and height are read once here; a zero size makes doInBackground skip the save
        // entirely.
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.bitmap = bitmap;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels.
    private Bitmap cropToContent(Bitmap bitmap) 
    {
        // The first bounds start at the far edge and the last bounds at 0, so the first non-zero
        // pixel found narrows them. For example, on a 100 by 100 bitmap whose only non-zero pixels
        // are at (10, 20) and (30, 40), the result is 21 by 21 starting at (10, 20).
        int firstX = bitmap.getWidth();
        int firstY = bitmap.getHeight();
        int lastX = 0;
        int lastY = 0;

        for (int x = 0; x < bitmap.getWidth(); x++) 
        {
            for (int y = 0; y < bitmap.getHeight(); y++)
            {
                if (bitmap.getPixel(x, y) != 0) 
                {
                    if (firstY > y) 
                    {
                        firstY = y;
                    }
                    if (lastY < y) 
                    {
                        lastY = y;
                    }
                    if (firstX > x) 
                    {
                        firstX = x;
                    }
                    if (lastX < x) 
                    {
                        lastX = x;
                    }
                }
            }
        }
        int newWidth = lastX - firstX + 1;
        int newHeight = lastY - firstY + 1;

        // A fully transparent bitmap leaves firstX greater than lastX. That gives a width of
        // zero or less, so the original bitmap is returned.
        if (newWidth > 0 && newHeight > 0) 
        {
            return Bitmap.createBitmap(bitmap, firstX, firstY, newWidth, newHeight);
        }
        return bitmap;
    }

    @Override
    protected Void doInBackground(final Void... arg0) 
    {
        // When this check fails, saved stays false, so onPostExecute reports failure.
        if (this.width != 0 && this.height != 0) 
        {
            this.bitmap = this.cropToContent(bitmap);

            // The app name plus the current time in milliseconds makes the name; it must be set
            // before saveImage reads AppConfig.fileName.
            AppConfig.fileName = this.context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
            saved = frame.saveImage("", 100, bitmap);
        }

        return null;
    }
    
    @Override
	protected void onPreExecute() {
		frame.progressDialog = new ProgressDialog(frame) ;
  		frame.progressDialog.setMessage("Saving Photo...");
  		frame.progressDialog.show() ;
		super.onPreExecute();
	}

    @Override
    protected void onPostExecute(final Void result) 
    {
    	if(frame.progressDialog !=null )
    	{
    		frame.progressDialog.dismiss();
    	}

        if (saved)
        {
        	Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
    	
    		frame.prefsEditor.putInt("sharecollage", 2);
    		AppConfig.savedPath =Environment.getExternalStorageDirectory() + "/DCIM/"+frame.getApplicationContext().getResources().getString(R.string.app_name)+"/"+"saved"+"/" + AppConfig.fileName + ".png";
    		frame.prefsEditor.putString("path", Environment.getExternalStorageDirectory() + "/dcim/"+ AppConfig.folderName + "/" + AppConfig.fileName + ".png");
    		// commit writes the preferences synchronously before the share screen starts.
    		frame.prefsEditor.commit();
    		
    		Intent intent = new Intent(context, Act_Share_Image.class);
			context.startActivity(intent);
			frame.showInterstitial();
        }
        else
        {
        	Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
        }

        super.onPostExecute(result);
    }
}
