package com.activity.blender;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Asks the camera to write a new picture file at selectedUri (request 4), which onCameraResult
 * makes the background.
 */
class CameraClickListener implements View.OnClickListener {
	final Act_Blender activity;

	CameraClickListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onClick(View src) {
		activity.selectedUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				"blender_camera_" + System.currentTimeMillis() + ".jpg"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.selectedUri);
		activity.startActivityForResult(intent, 4);
	}
}
