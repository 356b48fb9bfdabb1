/*
 * Click listener that sets the activity's background image to frame drawable 2; bound to the
 * second background button.
 */
package com.activity.frame;

import android.view.View;

import unique.waterfall.photoeditor.photoframe.R;

class BackgroundFrame2Listener implements android.view.View.OnClickListener
{
	final Act_Frame  frame ;
	BackgroundFrame2Listener( Act_Frame  frame)
	{
		this.frame = frame;
	}
	
	@Override
	public void onClick(View v)
	{
		frame.backgroundImage .setBackgroundResource(R.drawable.big_bg_frame_2);
	}
}
