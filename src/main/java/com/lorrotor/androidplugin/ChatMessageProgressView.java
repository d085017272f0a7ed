/*
 * A row of three 10dp dots that pulse one after another to show that work is in progress. The
 * constructor builds the dots and starts the animation at once. Each dot loads its own copy of the
 * scale animation, delayed by 500 ms per position, so dot 0 starts at 0 ms, dot 1 at 500 ms and
 * dot 2 at 1000 ms.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ChatMessageProgressView extends LinearLayout implements Animation.AnimationListener {
	
	private ImageView[] imageViewList;

	public ChatMessageProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageViewList = new ImageView[3];
		setOrientation(LinearLayout.HORIZONTAL);
		
		// Converts 10dp to pixels with the display metrics, so the dots are the same physical size
		// on any screen density.
		int dp_10 =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,  getResources().getDisplayMetrics());
		LayoutParams params = new LayoutParams(dp_10, dp_10);
		for (int i=0; i<imageViewList.length; ++i) {
			imageViewList[i] = new ImageView(context);
			imageViewList[i].setImageResource(Utility.getDrawableId(context, "dot_small"));
			imageViewList[i].setScaleType(ImageView.ScaleType.CENTER);
			addView(imageViewList[i], params);
		}
		startAnim();
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}

	private void endAnim() {
		for (int i=0; i<imageViewList.length; ++i) {
			Animation oldAnim = imageViewList[i].getAnimation();
			if (null != oldAnim) {
				oldAnim.cancel();
				oldAnim.reset();
			}
		}
	}
	
	private void startAnim() {
		for (int i=0; i<imageViewList.length; ++i) {
			ImageView target = imageViewList[i];
			Animation anim = target.getAnimation();
			if (null == anim) {
				anim = AnimationUtils.loadAnimation(getContext(), Utility.getAnimId(getContext(), "scale_anim"));
				// The view listens to each animation, so onAnimationEnd can restart it and keep
				// the loop going.
				anim.setAnimationListener(this);
			}
			anim.reset();
			anim.setStartOffset(i*500);
			target.startAnimation(anim);
		}
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		animation.reset();
		// The offset is cleared on restart, so later cycles keep the spacing set by the first pass
		// and add no further delay.
		animation.setStartOffset(0);
		animation.start();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
