// Stand-in for the Adjust SDK's AdjustSessionSuccess (com.adjust.sdk): a tracked session.
package com.adjust.sdk;

public class AdjustSessionSuccess {
    public String adid;
}
