/*
 * Shows a drawable through an image matrix that this view's own touch handling changes: two-finger
 * pinches scale the picture about the pinch focus, one-finger drags move it, and a confirmed
 * single tap calls the close listener if one is set. A single shared Matrix holds the current
 * transform. fit() resets it to a centred, whole-picture fit whenever the frame or the drawable
 * changes, and the gesture callbacks then stack scales and translations on top of it. onTouchEvent
 * gives every event to the scale detector first and passes it to the gesture detector only while
 * no pinch is running.
 */
package com.lorrotor.androidplugin.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view whose picture can be zoomed with two fingers and moved with one; a single tap
 * tells the close listener.
 */
public class PZSImageView extends ImageView {
    public interface CloseListener {
        void onCloseImage();
    }

    private CloseListener closeListener;
    /**
     * The one transform that gestures add to and fit() replaces; every change is applied through
     * setImageMatrix so the view redraws with it.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PZSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale multiplies onto the current matrix, so zoom compounds from frame to
                // frame; scaling about the focus keeps the point between the fingers fixed on
                // screen.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (closeListener != null) {
                    closeListener.onCloseImage();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector reports the old position minus the new one, so the distances are
                // negated to move the picture with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }
        });
        // Without the MATRIX scale type the view lays the drawable out itself and ignores
        // setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    /** Starts each picture fitted to the view and centred. */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Runs after super.setFrame so getWidth and getHeight already report the new size.
        fit();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Resets any zoom for the new picture; before layout the width is 0, fit returns early,
        // and setFrame fits it later.
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // Also keeps the divisions below from dividing by a zero or negative intrinsic width.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // The smaller ratio makes the whole picture fit: a 2000x1000 image in a 1000x1000 view
        // gives min(0.5, 1.0) = 0.5, so it shows at 1000x500.
        float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        // Splits the leftover space evenly: with those numbers, (1000-1000)/2 = 0 across and
        // (1000-500)/2 = 250 down.
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2, (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // During a pinch the gesture detector does not see the events, so two-finger motion is not
        // also read as a scroll or a tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always claiming the event keeps the later move and up events coming to this view.
        return true;
    }
}
