package com.lorrotor.thirdpart;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner GoogleAccountLogin shows while the Google sign-in runs.
 */
public class GoogleLoginProcessDialog extends ProgressDialog {
    /**
     * The dialog needs an activity context to show a window.
     */
    public GoogleLoginProcessDialog(Context context) {
        super(context);
    }
}
