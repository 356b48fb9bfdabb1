package com.activity.blender;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.activity.save.image.SavedImageItem;

/**
 * In the "Croped Images" dialog, adds the tapped picture as an overlay and closes the dialog.
 */
class SavedImageItemClickListener implements AdapterView.OnItemClickListener {
	final Act_Blender activity;

	SavedImageItemClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.addOverlayLayer(BitmapFactory.decodeFile(((SavedImageItem) activity.savedImages.get(position)).path));
		activity.savedDialog.dismiss();
	}
}
