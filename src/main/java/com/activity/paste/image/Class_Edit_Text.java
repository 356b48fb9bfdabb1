/*
 * An EditText subclass with no added behaviour; its constructor lets a layout file inflate it with
 * attributes.
 */
package com.activity.paste.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text dialogs' input field.
 */
public class Class_Edit_Text extends EditText {
	public Class_Edit_Text(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
