/*
 * Draws a row of dots, one per page of the attached ViewPager's adapter, with the current page's
 * dot white and the rest grey. setViewPager registers this view as page listener, so swipes update
 * currentItem through onPageSelected; setCurrentItem moves both the dot and the pager.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, the current page's dot highlighted; follows swipes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private int currentItem;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        super(context);
        // Dot radius of 4 dp, converted to pixels.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        invalidate();
    }

    private int getCount() {
        // With no pager or no adapter the count is zero, so nothing is drawn.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        // Dots are 2r wide with centres 4r apart, so the row spans (4n - 2)r and is centred. For
        // example, n 3, r 4 and width 100 give a span of 40 and centres at 34, 50 and 66.
        float x = (getWidth() - (count * 4 - 2) * radius) / 2 + radius;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentItem ? 0xFFFFFFFF : 0xFF707070);
            canvas.drawCircle(x + i * 4 * radius, y, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
