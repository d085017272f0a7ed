// Stand-in for the Adjust SDK's Adjust (com.adjust.sdk). With no Adjust server nothing is tracked:
// adid and attribution stay null until a test calls testServerReply, which answers as the server
// would and calls the listeners of the config given to onCreate.
package com.adjust.sdk;

import android.net.Uri;

public class Adjust {
    private static AdjustConfig config;
    private static String adid;
    private static AdjustAttribution attribution;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static String getAdid() {
        return adid;
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    /** For tests: the server's answer to the session (and a deferred deep link when not null). */
    public static void testServerReply(String trackedAdid, AdjustAttribution trackedAttribution, Uri deeplink) {
        adid = trackedAdid;
        attribution = trackedAttribution;
        AdjustSessionSuccess success = new AdjustSessionSuccess();
        success.adid = trackedAdid;
        config.sessionListener.onFinishedSessionTrackingSucceeded(success);
        config.attributionListener.onAttributionChanged(trackedAttribution);
        if (deeplink != null) {
            config.deeplinkListener.launchReceivedDeeplink(deeplink);
        }
    }
}
