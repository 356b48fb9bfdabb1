package com.activity.save.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Values the screens, the picker and the save tasks hand to one another.
 */
public class AppConfig {
	/** The name, without ".png", of the picture being saved; the save tasks set it. */
	public static String fileName;
	public static String tempFileName = "blender_temp.jpg";
	public static String fontAssetName = "fonts/text_type_face_1.ttf";
	public static String folderName = "PhotoFrame";
	/** The picker's last picked file. */
	public static String imagePath;
	/** The last saved picture, which the share screen shows. */
	public static String savedPath;
	/** The picker's last result. */
	public static Bitmap cropBitmap;
	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

	public static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
