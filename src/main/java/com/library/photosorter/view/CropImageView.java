package com.library.photosorter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The canvas that stickers and text captures are placed on. One finger drags the top-most image
 * under it; two fingers scale and turn it. Images are drawn in the order they were added.
 */
public class CropImageView extends View {
	static class Image {
		final Drawable drawable;
		float centerX, centerY, scale = 1, angle;

		Image(Drawable drawable, float centerX, float centerY) {
			this.drawable = drawable;
			this.centerX = centerX;
			this.centerY = centerY;
		}

		/** Whether (x, y) falls on the image as it is scaled and turned. */
		boolean contains(float x, float y) {
			double radians = Math.toRadians(-angle);
			float dx = x - centerX, dy = y - centerY;
			double localX = (dx * Math.cos(radians) - dy * Math.sin(radians)) / scale;
			double localY = (dx * Math.sin(radians) + dy * Math.cos(radians)) / scale;
			return Math.abs(localX) <= drawable.getIntrinsicWidth() / 2f
					&& Math.abs(localY) <= drawable.getIntrinsicHeight() / 2f;
		}
	}

	final ArrayList<Image> images = new ArrayList<Image>();
	private Image grabbed;
	private float lastX, lastY, startSpan, startRotation, startScale, startAngle;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the drawable centred on (x, y), above the images already there. */
	public void addImage(Context context, Drawable drawable, int x, int y) {
		images.add(new Image(drawable, x, y));
		invalidate();
	}

	public void removeAllImages() {
		images.clear();
		grabbed = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Image image : images) {
			int halfWidth = image.drawable.getIntrinsicWidth() / 2;
			int halfHeight = image.drawable.getIntrinsicHeight() / 2;
			canvas.save();
			canvas.translate(image.centerX, image.centerY);
			canvas.rotate(image.angle);
			canvas.scale(image.scale, image.scale);
			image.drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
			image.drawable.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Moves the images here rather than in onTouchEvent, so that a screen's OnTouchListener that
	 * consumes every event still lets them move. A touch on empty space is left to the views below.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		super.dispatchTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			grabbed = null;
			for (int i = images.size() - 1; i >= 0 && grabbed == null; i--) {
				if (images.get(i).contains(event.getX(), event.getY())) {
					grabbed = images.get(i);
				}
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (grabbed != null && event.getPointerCount() == 2) {
				startSpan = span(event);
				startRotation = rotation(event);
				startScale = grabbed.scale;
				startAngle = grabbed.angle;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left on the screen carries on dragging from where it is.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			break;
		case MotionEvent.ACTION_MOVE:
			if (grabbed == null) {
				break;
			}
			if (event.getPointerCount() >= 2) {
				if (startSpan > 0) {
					grabbed.scale = startScale * span(event) / startSpan;
				}
				grabbed.angle = startAngle + rotation(event) - startRotation;
			} else {
				grabbed.centerX += event.getX() - lastX;
				grabbed.centerY += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Image released = grabbed;
			grabbed = null;
			return released != null;
		default:
			break;
		}
		return grabbed != null;
	}

	private static float span(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float rotation(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
