/*
 * Runs the image picker screen against a fake media store and checks what comes back through the
 * result and AppConfig. Before each test, setup registers the Media provider under the MediaStore
 * authority, writes two real PNGs to external storage and adds a row for each. Each test opens the
 * picker with the cropDialog and portLand extras and taps grid cells. It then checks the result
 * code and the static AppConfig.imagePath and AppConfig.cropBitmap, which setup clears first. The
 * last test calls the static crop rule directly.
 */
package com.activity.image.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;


import com.activity.save.image.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Act_Image_PickerTest {
	/** The device's media store: rows of image files with the time each was added. */
	public static class Media extends ContentProvider {
		/**
		 * Created in memory by onCreate, so the images table starts empty each time setup
		 * registers the provider again.
		 */
		SQLiteDatabase db;

		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			// The column names are the values of MediaStore.Images.Media.DATA and DATE_ADDED,
			// which picture() uses as keys when it inserts rows.
			db.execSQL("CREATE TABLE images (_data TEXT, date_added INTEGER)");
			return true;
		}

		/**
		 * Ignores the uri and passes projection, selection and sort straight to SQLite, so row
		 * order comes only from the sort argument the caller gives.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return db.query("images", projection, selection, args, null, null, sort);
		}

		/**
		 * Returns the uri it was given, not a per-row uri; picture() ignores the return value.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			db.insert("images", null, values);
			return uri;
		}

		/**
		 * The remaining provider operations do nothing and return null or 0.
		 */
		public String getType(Uri uri) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	String older, newer;

	@Before
	public void twoPicturesInTheMediaStore() throws Exception {
		// Must run before picture(), because picture() inserts through the content resolver, and
		// EXTERNAL_CONTENT_URI reaches Media only once it is registered under this authority.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// The sizes differ (200x100 against 120x120), so a test can tell from cropBitmap which
		// picture came back; the add times 1 and 2 fix the expected grid order.
		older = picture("older.png", 200, 100, 1);
		newer = picture("newer.png", 120, 120, 2);
		// AppConfig's fields are static, so they are cleared here; a null found later then means
		// this test left them alone.
		AppConfig.imagePath = null;
		AppConfig.cropBitmap = null;
	}

	/**
	 * Writes a blank width x height PNG under external storage, records its path and add time in
	 * the media store, and returns that path.
	 */
	static String picture(String name, int width, int height, long added) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DATA, file.getPath());
		row.put(MediaStore.Images.Media.DATE_ADDED, added);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		return file.getPath();
	}

	Act_Image_Picker open(boolean cropDialog, int portLand) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Image_Picker.class)
				.putExtra("cropDialog", cropDialog).putExtra("portLand", portLand);
		// setup() takes the activity through create, start and resume, so its grid and paths are
		// filled by the time this returns.
		return Robolectric.buildActivity(Act_Image_Picker.class, intent).setup().get();
	}

	static void tap(Act_Image_Picker picker, int position) {
		// Takes the grid to be the first child of the content frame, and fires an item click with
		// no view and the position as id.
		GridView grid = (GridView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		grid.performItemClick(null, position, position);
	}

	@Test
	public void theGridListsNewestFirstAndATapReturnsTheWholePicture() {
		// No dialog, and proportion 3, which cropToProportion hands back unchanged.
		Act_Image_Picker picker = open(false, 3);
		assertEquals(2, picker.paths.size());
		// Newer (date_added 2) comes before older (date_added 1).
		assertEquals(newer, picker.paths.get(0));
		tap(picker, 1);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertNotNull(shadowOf(picker).getResultIntent());
		// Position 1 is the older 200x100 picture; its untouched size shows the whole picture was
		// returned.
		assertEquals(older, AppConfig.imagePath);
		assertEquals(200, AppConfig.cropBitmap.getWidth());
		assertEquals(100, AppConfig.cropBitmap.getHeight());
	}

	@Test
	public void theDialogCancelStaysAndOkReturnsThePortraitPart() {
		// The dialog is on and proportion 1 is the portrait crop; position 0 is the 120x120 newer
		// picture.
		Act_Image_Picker picker = open(true, 1);
		tap(picker, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the work the button click posted to the main looper before anything is checked.
		shadowOf(picker.getMainLooper()).idle();
		assertFalse(picker.isFinishing());
		// Cancel leaves the activity open and sets no bitmap.
		assertNull(AppConfig.cropBitmap);
		tap(picker, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(picker.getMainLooper()).idle();
		assertTrue(picker.isFinishing());
		assertEquals(newer, AppConfig.imagePath);
		assertEquals(120, AppConfig.cropBitmap.getHeight());
		// Portrait keeps the full height and narrows the width to the screen's ratio: with a
		// screen 0.6 as wide as it is tall, 120 * 0.6 = 72.
		assertEquals(Math.round(120f * AppConfig.screenWidth / AppConfig.screenHeight), AppConfig.cropBitmap.getWidth());
	}

	@Test
	public void backReturnsCanceledAndChangesNothing() {
		Act_Image_Picker picker = open(true, 1);
		picker.onBackPressed();
		assertTrue(picker.isFinishing());
		// Back gives RESULT_CANCELED, and imagePath keeps the null from setup.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertNull(AppConfig.imagePath);
	}

	@Test
	public void cropRuleKeepsTheCentredLandscapePartAndWholeOtherwise() {
		Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// Proportion 2 keeps the full width of 300 and cuts the height to 300 * screenWidth /
		// screenHeight: 180 for a screen 0.6 as wide as it is tall.
		Bitmap landscape = Act_Image_Picker.cropToProportion(square, 2);
		assertEquals(300, landscape.getWidth());
		assertEquals(Math.round(300f * AppConfig.screenWidth / AppConfig.screenHeight), landscape.getHeight());
		// assertSame shows proportion 3 returns the very same Bitmap object, not a copy.
		assertSame(square, Act_Image_Picker.cropToProportion(square, 3));
	}
}
