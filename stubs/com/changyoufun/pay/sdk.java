package com.changyoufun.pay;

import android.app.Activity;

/**
 * Stand-in for the Changyou pay SDK (com.changyoufun.pay.sdk). It reports nothing back, as the
 * manager expects nothing: a payment is never made.
 */
public class sdk {
    public void Init(Activity activity) {
    }

    public void SetURL(String url) {
    }

    public void Pay(String orderId, String itemId, String itemName, String itemPrice, String fullResponse) {
    }
}
