/*
 * Decodes the file at AppConfig.savedPath into the preview. The share button sends that file as an
 * image/png stream through a system chooser, and the back button just finishes the screen.
 */
package unique.waterfall.photoeditor.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.activity.save.image.AppConfig;

import java.io.File;

/**
 * Shows the picture the last save wrote, and shares it.
 */
public class Act_Share_Image extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_share_image);
		((ImageView) findViewById(R.id.imgShare)).setImageBitmap(BitmapFactory.decodeFile(AppConfig.savedPath));

		findViewById(R.id.btnShare).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/png");
				// The path is read when the button is tapped, not when the screen is created.
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppConfig.savedPath)));
				startActivity(Intent.createChooser(share, "Share image"));
			}
		});
		findViewById(R.id.btnShareBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
