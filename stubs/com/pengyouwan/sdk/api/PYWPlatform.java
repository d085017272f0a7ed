package com.pengyouwan.sdk.api;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for the Pengyouwan SDK (com.pengyouwan.sdk.api.PYWPlatform). Events go at once, on the
 * caller's thread, to the listener given to initSDK: a login sends event 1 with the account a test
 * set (none: the player closes the login, no event); a charge sends 6 (cancelled), or 2 (paid)
 * when a test sets pays.
 */
public class PYWPlatform {
    /** Set by tests: the account a login signs in with; null = the player cancels. */
    public static User account;
    /** Set by tests: true pays a charge. */
    public static boolean pays;
    private static OnSDKEventListener listener;
    private static User currentUser;

    public static void initSDK(Activity activity, SDKConfig config, OnSDKEventListener eventListener) {
        listener = eventListener;
    }

    public static void openLogin(Activity activity) {
        currentUser = account;
        if (account != null) {
            Bundle data = new Bundle();
            data.putSerializable("sdk_extra_user", account);
            listener.onEvent(1, data);
        }
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void openChargeCenter(Activity activity, Map order, boolean showUi) {
        Bundle data = new Bundle();
        data.putString("sdk_extra_orderid", String.valueOf(order.get("order_id")));
        listener.onEvent(pays ? 2 : 6, data);
    }
}
