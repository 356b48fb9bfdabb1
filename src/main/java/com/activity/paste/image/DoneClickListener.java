package com.activity.paste.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.activity.save.image.AppConfig;

/**
 * Places the typed text on the picture at the middle of the screen and closes the text dialog.
 */
class DoneClickListener implements View.OnClickListener {
	final Act_Paste_Crop_Image_Portrait context;

	DoneClickListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Bitmap text = Act_Paste_Crop_Image_Portrait.captureView(context.editText);
		Act_Paste_Crop_Image_Portrait.hideKeyboard(context, context.editText);
		context.cropView.addImage(context.getApplicationContext(), new BitmapDrawable(context.getResources(), text),
				AppConfig.screenWidth / 2, AppConfig.screenHeight / 2);
		if (context.textDialog.isShowing()) {
			context.textDialog.dismiss();
		}
	}
}
