package com.activity.blender;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Asks the gallery for a picture (request 3), which onAlbumResult makes the background.
 */
class AlbumClickListener implements View.OnClickListener {
	final Act_Blender activity;

	AlbumClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
	}
}
