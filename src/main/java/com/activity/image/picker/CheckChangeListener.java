package com.activity.image.picker;

import android.widget.CompoundButton;

/**
 * Records a picker cell's checked state, keyed by the position in the button's tag.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ImagePickerAdapter adapter;

	CheckChangeListener(ImagePickerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		adapter.checkedStates.put((Integer) button.getTag(), isChecked);
	}
}
