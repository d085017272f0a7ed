package com.lorrotor.thirdpart;

import android.app.Activity;

/**
 * Target activity for the cancel intent built in GoogleAccountLogin; it has no behavior of its own.
 */
public class GoogleAuthCancelActivity extends Activity {

}
