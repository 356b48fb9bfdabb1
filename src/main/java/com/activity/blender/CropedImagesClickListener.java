package com.activity.blender;

import android.view.View;

/**
 * Opens the "Croped Images" dialog, whose pictures can be added as overlays.
 */
class CropedImagesClickListener implements View.OnClickListener {
	final Act_Blender activity;

	CropedImagesClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		activity.showSavedDialog();
	}
}
