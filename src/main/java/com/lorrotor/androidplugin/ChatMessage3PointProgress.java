/*
 * Animated three-dot indicator that draws the "dot_small" drawable three times, each dot scaled
 * between 1 and MAX_SCALE over time. Every draw ends with postInvalidate, so the view keeps
 * redrawing itself. onMeasure sizes the view to hold three dots at full scale, so a growing dot
 * never clips.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ChatMessage3PointProgress extends View {
	private float MAX_SCALE = 1.67f;
	private static int COUNT = 3;
	private int DURATION = 500;
	private float SPEED = (MAX_SCALE - 1f) / DURATION;
	private Drawable drawable;
	private int dw;
	private int dh;
	/**
	 * -1 marks a dot that has not started; the first getScale sets its start time, staggered by
	 * index * DURATION.
	 */
	private long[] lastDrawTime = { -1L, -1L, -1L };

	public ChatMessage3PointProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawable = getResources().getDrawable(Utility.getDrawableId(context, "dot_small"));
	}

	/**
	 * Each dot cycles every 1500 ms in three 500 ms slots: it grows from 1 to 1.67, shrinks back,
	 * then rests at 1. For example, diff 700 gives count 1, slot 1 and slotTime 200, so the scale
	 * is 1.67 - 200 * 0.00134 = 1.402.
	 */
	private float getScale(int index) {
		long now = System.currentTimeMillis();
		if (lastDrawTime[index] < 0L) {
			lastDrawTime[index] = now + index * DURATION;
		}
		long diff = now - lastDrawTime[index];
		if (diff <= 0) {
			return 1f;
		}

		int count = (int) (diff / DURATION);
		int slot = count % 3;
		int slotTime = (int) (diff - count * DURATION);
		switch (slot) {
		case 1:
			return MAX_SCALE - (slotTime * SPEED);
		case 0:
			return 1f + (slotTime * SPEED);
		default:
			return 1f;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		for (int i = 0; i < COUNT; ++i) {
			float scale = getScale(i);
			// Each dot gets a cell dw * MAX_SCALE wide; the (MAX_SCALE - scale) / 2 offsets center
			// the scaled dot in its cell both ways.
			float x0 = i * dw * MAX_SCALE + (MAX_SCALE - scale) * dw / 2f;
			float y0 = (MAX_SCALE - scale) * dh / 2f;

			int left = (int) (x0 + 0);
			int top = (int) (y0 + 0);
			int right = (int) (x0 + dw * scale);
			int bottom = (int) (y0 + dh * scale);

			if (drawable != null) {
				drawable.setBounds(left, top, right, bottom);
				drawable.draw(canvas);
			}
		}

		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The specs from the parent are ignored, and a 10x10 drawable gives a 50x16 view; if the
		// drawable is null, dw and dh stay 0.
		if (drawable != null) {
			dh = drawable.getIntrinsicHeight();
			dw = drawable.getIntrinsicWidth();
		}
		int width = (int) (dw * MAX_SCALE * COUNT);
		int height = (int) (dh * MAX_SCALE);
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

		super.onMeasure(widthSpec, heightSpec);
	}
}
