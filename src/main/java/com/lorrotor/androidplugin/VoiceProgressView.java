package com.lorrotor.androidplugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Playback progress of a voice message (a horizontal bar; values in milliseconds).
 */
public class VoiceProgressView extends ProgressBar {
    public VoiceProgressView(Context context, AttributeSet attrs) {
        // The horizontal style attribute gives a bar instead of the default spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
