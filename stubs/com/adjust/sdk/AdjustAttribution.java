// Stand-in for the Adjust SDK's AdjustAttribution (com.adjust.sdk): where the install came from.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String clickLabel;
}
