/*
 * Asks the package manager for the app's MAIN/LAUNCHER activities and expects exactly four. Each
 * one is started through setup, must not be finishing and must have content. Its decor view is
 * then drawn into a bitmap and written as a PNG named after its class under target/screens. Native
 * graphics mode makes the drawing produce real pixels.
 */
package unique.waterfall.photoeditor.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;


import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start job: every launcher entry of the manifest comes up; a picture of each goes to target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	@SuppressWarnings("unchecked")
	public void everyLauncherScreenStarts() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(main, 0);
		assertEquals(4, entries.size());
		File screens = new File("target/screens");
		screens.mkdirs();
		for (ResolveInfo entry : entries) {
			// Loads each activity class by the name in its manifest entry; the cast is unchecked,
			// hence the suppression.
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(entry.activityInfo.name);
			// A copy of the launcher intent, aimed at this entry's class, so each launch starts
			// with the intent its entry answers.
			Activity activity = Robolectric.buildActivity(screen, new Intent(main).setClassName(context, entry.activityInfo.name))
					.setup().get();
			assertFalse(activity.isFinishing());
			assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
			View root = activity.getWindow().getDecorView();
			// Relies on setup having laid out the decor view; a zero width or height would make
			// createBitmap throw.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream(new File(screens, screen.getSimpleName() + ".png"))) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
