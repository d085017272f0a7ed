/*
 * A radio button that can paint a red-dot drawable near its upper right to mark unread content.
 * The constructor loads the drawable and turns two dp offsets into pixels. onLayout places the dot
 * from the current width, and onDraw paints it over the normal button only while the unread flag
 * is set. setShowUnread changes that flag and asks for a redraw.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

public class RadioButtonWithUnread extends RadioButton

{

    private Drawable redDot;

    private int offsetMidToRight;

    private int marginTop;

    private boolean showUnread = false;



    public RadioButtonWithUnread(Context context, AttributeSet attrs) {



        super(context, attrs);

        redDot = context.getResources().getDrawable(Utility.getDrawableId(context, "ico_noti"));



        // 5 dp gap from the top edge, converted with the screen density; at density 3.0 this is 15
        // px.
        marginTop = (int) (TypedValue.applyDimension(

                TypedValue.COMPLEX_UNIT_DIP, 5,

                context.getResources().getDisplayMetrics()));



        // 20 dp from the view's horizontal centre to the dot's left edge, which is 60 px at
        // density 3.0.
        offsetMidToRight = (int) (TypedValue.applyDimension(

                TypedValue.COMPLEX_UNIT_DIP, 20,

                context.getResources().getDisplayMetrics()));

    }



    @Override

    protected void onDraw(Canvas canvas) {



        // draw the radio button

        super.onDraw(canvas);



        // The dot is drawn after super.onDraw so it sits on top of the button's own content, using
        // the bounds set in the last onLayout.
        if (showUnread) {

            // draw the red dot

            redDot.draw(canvas);

        }

    }



    @Override

    protected void onLayout(boolean changed, int left, int top, int right,

                            int bottom) {

        super.onLayout(changed, left, top, right, bottom);



        int width = this.getWidth();

        int drawableWidth = redDot.getIntrinsicWidth();

        int drawableHeight = redDot.getIntrinsicHeight();

        // The bounds are worked out again on every layout so the dot follows width changes. For
        // example, width 200, offset 60, marginTop 15 and a 30x30 drawable give bounds
        // (160,15)-(190,45).
        redDot.setBounds(width / 2 + offsetMidToRight, marginTop, width / 2

                + offsetMidToRight + drawableWidth, marginTop + drawableHeight);



    }



    synchronized public void setShowUnread(boolean show)

    {

        // invalidate makes onDraw run again so the new flag shows; no relayout is needed because
        // the bounds do not depend on the flag.
        showUnread = show;

        this.invalidate();

    }





}
