/*
 * LinearLayout that infers soft-keyboard visibility from changes in the height it is measured
 * with, using the status bar height as a threshold. Each onMeasure with a new height updates the
 * largest and smallest heights seen. It may then report a show or hide to the single listener,
 * giving max minus min as the keyboard height.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class KeyboardNotifyLayout extends LinearLayout {
    public interface KeyboardShowingListener{
        void onKeyboardChanged(boolean show, int keyboardHeight);
    }
    private KeyboardShowingListener listener;
    private int maxHeight = -1;
    private int minHeight = Integer.MAX_VALUE;
    /**
     * Fallback in pixels, used when the system status_bar_height dimension can't be found.
     */
    private int statusBarHeight = 45;
    private boolean isKeyBoardShowing = false;
    private int lastHeight = 0;
    public boolean isKeyBoardShowing(){
        return isKeyBoardShowing;
    }
    public KeyboardNotifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Log.d("tttt", "KeyboardNotifyLayout class");
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = View.MeasureSpec.getSize(heightMeasureSpec );
        int mode = View.MeasureSpec.getMode(heightMeasureSpec );
        Log.d("tttt", "KeyboardHeightLayout" + " " + "height="+height+" "+mode ) ;
        // Repeated measures at the same height are skipped, so each height change is evaluated
        // once.
        if(lastHeight != height) {
            if (maxHeight < height)
                maxHeight = height;
            if (minHeight > height)
                minHeight = height;
            // a drop larger than the status bar means the soft keyboard appeared, a rise as large
            // that it closed; a smaller shift (e.g. the suggestion strip) changes nothing
            boolean show = (height < lastHeight - statusBarHeight - 2);
            if (show) {
                Log.d("tttt", "KeyboardHeightLayout show");
                isKeyBoardShowing = true;
                if (listener != null) {
                    // The reported height comes from the extremes seen, not from this one change:
                    // with heights of 1800 and 1000 seen, it is 800.
                    listener.onKeyboardChanged(true, maxHeight - minHeight);
                }
            } else if (height > lastHeight + statusBarHeight + 2) {
                Log.d("tttt", "KeyboardHeightLayout hide");
                isKeyBoardShowing = false;
                if (listener != null) {
                    listener.onKeyboardChanged(false, maxHeight - minHeight);
                }
            }
            lastHeight = height;
        }
        // Must always run because it sets the measured size; note that the listener above is
        // called during the measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(KeyboardShowingListener listener) {
        this.listener = listener;
    }

}
