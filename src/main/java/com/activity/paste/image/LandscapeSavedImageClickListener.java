package com.activity.paste.image;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.activity.save.image.AppConfig;
import com.activity.save.image.SavedImageItem;

/**
 * A tap in the "Croped Images" dialog pastes that picture at the middle of the screen and closes
 * the dialog.
 */
class LandscapeSavedImageClickListener implements AdapterView.OnItemClickListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeSavedImageClickListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SavedImageItem item = (SavedImageItem) parent.getItemAtPosition(position);
		context.cropView.addImage(context.getApplicationContext(),
				new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(item.path)),
				AppConfig.screenWidth / 2, AppConfig.screenHeight / 2);
		context.savedDialog.dismiss();
	}
}
