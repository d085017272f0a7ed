/*
 * Holds the Mena channel's position among the IThirdPart parts with fixed answers and hooks that
 * do nothing, so it can be instantiated like the rest. Every void method returns at once, ignores
 * its arguments and produces no callback. Its three results say: not supported, no runtime
 * permissions, and the background move not handled.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * The Mena channel's part. No Mena SDK is in this build, so isSupport() is false and
 * ThirdPartManager leaves its slot empty; every hook is a no-op.
 */
public class MenaManager implements IThirdPart {
    @Override
    public boolean isSupport() {
        // Always false, which under the IThirdPart contract marks this part as not to be kept.
        return false;
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
    }

    @Override
    public void applicationInit(Application application) {
    }

    @Override
    public void init(Activity activity) {
    }

    @Override
    public void activityCreate(Activity activity) {
    }

    @Override
    public void activityStart(Activity activity) {
    }

    @Override
    public void activityRestart(Activity activity) {
    }

    @Override
    public void activityResume(Activity activity) {
    }

    @Override
    public void activityPause(Activity activity) {
    }

    @Override
    public void activityStop(Activity activity) {
    }

    @Override
    public void activityDestroy(Activity activity) {
    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public String[] PermissionsList(Context context) {
        // Null, the interface's value for needing no runtime permissions.
        return null;
    }

    @Override
    public void autoBind() {
    }

    @Override
    public void login() {
    }

    @Override
    public void purchaseItem(String uin, String serverId, String itemId, String itemName, String itemPrice, String specialItemId, String optionalId) {
    }

    /**
     * The list is ignored, so no price is ever reported for these ids.
     */
    @Override
    public void getItemPrice(ArrayList<String> itemList) {
    }

    @Override
    public boolean OnMoveTaskToBack() {
        return false;
    }

    @Override
    public void OnReportData(int type, String data) {
    }

    @Override
    public void OngetUserSummary() {
    }
}
