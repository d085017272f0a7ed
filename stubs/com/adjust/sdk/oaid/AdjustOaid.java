// Stand-in for the Adjust SDK's OAID plug-in (com.adjust.sdk.oaid): turns OAID reading on.
package com.adjust.sdk.oaid;

import android.content.Context;

public class AdjustOaid {
    public static void readOaid(Context context) {
    }
}
