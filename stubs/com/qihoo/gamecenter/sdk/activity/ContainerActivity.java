package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/** Stand-in for the Qihoo 360 SDK's screen (com.qihoo.gamecenter.sdk.activity.ContainerActivity); only named in intents. */
public class ContainerActivity extends Activity {
}
