package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Unity's launcher activity (the host engine is not part of this build): it shows an
 * empty player view, makes itself {@link UnityPlayer#currentActivity} and keeps the newest intent,
 * as Unity's activity does.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Unlike Unity's activity, this never passes lifecycle calls to the player view.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
