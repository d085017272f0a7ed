package com.gionee.gamesdk.floatwindow;

import android.app.Activity;

/** Stand-in for the Gionee game SDK's payment (com.gionee.gamesdk.floatwindow.GamePayManager): every payment fails as cancelled. */
public class GamePayManager {
    private static final GamePayManager instance = new GamePayManager();

    public static GamePayManager getInstance() {
        return instance;
    }

    public void pay(Activity activity, String orderJson, GamePayCallBack callBack) {
        callBack.onPayFail(new Exception("pay cancelled"));
    }
}
