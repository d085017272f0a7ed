// Stand-in for the Adjust SDK's IMEI plug-in (com.adjust.sdk.imei): turns IMEI reading on.
package com.adjust.sdk.imei;

public class AdjustImei {
    public static void readImei() {
    }
}
