// Stand-in for the Adjust SDK's AdjustConfig (com.adjust.sdk): app token, environment and listeners.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    OnDeeplinkResponseListener deeplinkListener;
    OnSessionTrackingSucceededListener sessionListener;
    OnAttributionChangedListener attributionListener;

    /**
     * Drops context, token and environment, which the real AdjustConfig stores and validates.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener listener) {
        deeplinkListener = listener;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
        sessionListener = listener;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }
}
