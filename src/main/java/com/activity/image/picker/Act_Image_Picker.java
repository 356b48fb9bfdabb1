package com.activity.image.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.activity.save.image.AppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Lists the device's images, newest first. A tap picks one, cropped to the proportion that the
 * "portLand" extra asks for, and hands it back through AppConfig.imagePath and AppConfig.cropBitmap.
 */
public class Act_Image_Picker extends Activity {
	ArrayList<String> paths = new ArrayList<String>();
	ImageLoader imageLoader;
	DisplayImageOptions placeholder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		placeholder = new DisplayImageOptions.Builder().showImageOnLoading(new ColorDrawable(Color.GRAY)).build();

		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new ImagePickerAdapter(this, this, paths));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pick(paths.get(position));
			}
		});
		setContentView(grid);
	}

	/**
	 * With the "cropDialog" extra the picture shows in a dialog first: OK returns it, Cancel goes
	 * back to the grid.
	 */
	void pick(final String path) {
		final Bitmap picture = cropToProportion(decode(path), getIntent().getIntExtra("portLand", 0));
		if (!getIntent().getBooleanExtra("cropDialog", false)) {
			returnPicture(path, picture);
			return;
		}
		ImageView preview = new ImageView(this);
		preview.setImageBitmap(picture);
		new AlertDialog.Builder(this).setView(preview)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						returnPicture(path, picture);
					}
				}).setNegativeButton("Cancel", null).show();
	}

	private void returnPicture(String path, Bitmap picture) {
		AppConfig.imagePath = path;
		AppConfig.cropBitmap = picture;
		setResult(RESULT_OK, new Intent());
		finish();
	}

	/** Decodes the file, halved as often as it takes to be no larger than the screen. */
	public static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > AppConfig.screenWidth
				|| options.outHeight / options.inSampleSize > AppConfig.screenHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * portLand 1 keeps the centred part of the screen's portrait proportion, 2 of its landscape
	 * proportion; any other value keeps the picture whole.
	 */
	static Bitmap cropToProportion(Bitmap picture, int portLand) {
		float shortSide = Math.min(AppConfig.screenWidth, AppConfig.screenHeight);
		float longSide = Math.max(AppConfig.screenWidth, AppConfig.screenHeight);
		float ratio;
		if (portLand == 1) {
			ratio = shortSide / longSide;
		} else if (portLand == 2) {
			ratio = longSide / shortSide;
		} else {
			return picture;
		}
		int width = Math.min(picture.getWidth(), Math.round(picture.getHeight() * ratio));
		int height = Math.min(picture.getHeight(), Math.round(picture.getWidth() / ratio));
		return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2,
				width, height);
	}
}
