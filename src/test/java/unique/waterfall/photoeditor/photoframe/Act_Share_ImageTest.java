/*
 * Writes a 30x20 PNG, points AppConfig.savedPath at it, and opens the share screen. It checks that
 * the screen shows that bitmap and that Share starts a chooser wrapping an ACTION_SEND of type
 * image/png with the file's uri as the stream. Back must finish the screen.
 */
package unique.waterfall.photoeditor.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.activity.save.image.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Act_Share_ImageTest {
	@Test
	public void showsTheSavedPictureAndSharesIt() throws Exception {
		File saved = new File(Environment.getExternalStorageDirectory(), "saved.png");
		try (FileOutputStream out = new FileOutputStream(saved)) {
			Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Set before the activity is built, so the picture is in place when the screen starts.
		AppConfig.savedPath = saved.getPath();
		Act_Share_Image share = Robolectric.buildActivity(Act_Share_Image.class).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imgShare)).getDrawable()).getBitmap();
		// Width 30 shows the bitmap came from this file.
		assertEquals(30, shown.getWidth());

		share.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

		share.findViewById(R.id.btnShareBack).performClick();
		assertTrue(share.isFinishing());
	}
}
