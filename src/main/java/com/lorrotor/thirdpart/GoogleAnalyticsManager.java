/*
 * Sends a screen-view hit to Google Analytics each time the activity is created, using a tracker
 * built during application init. applicationInit must run before activityCreate. If it has not
 * run, or GoogleAnalytics returned no instance, mTracker stays null and activityCreate sends
 * nothing. isSupport checks for the analytics class by name, and the other IThirdPart callbacks
 * are empty.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class GoogleAnalyticsManager implements IThirdPart {
    /**
     * Set in applicationInit and read in activityCreate; while it is null, no hits are sent.
     */
    private Tracker mTracker = null;

    @Override
    public boolean isSupport() {
        try {
            Class.forName("com.google.android.gms.analytics.GoogleAnalytics");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void login() {

    }

    @Override
    public void purchaseItem(String uin, String serverId, String itemId, String itemName, String itemPrice, final String specialItemId, final String optionalId) {

    }

    @Override
    public void getItemPrice(ArrayList<String> productIds) {

    }

    public void OngetUserSummary() {

    }

    @Override
    public void OnReportData(int modelType, String data) {

    }


    @Override
    public void init(Activity activity) {

    }

    @Override
    public void applicationInit(Application application) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        if (analytics != null) {
            // The tracking ID is hard-coded here and not read from configuration.
            mTracker = analytics.newTracker("UA-XXXXXXXX-X");
        }
    }

    @Override
    public void activityCreate(Activity activity) {
        if (mTracker != null) {
            // The screen name is set on the tracker before the hit is built, so the hit carries
            // that name; each activity creation sends one more hit.
            mTracker.setScreenName("UnityActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void activityPause(Activity activity) {

    }

    @Override
    public void activityResume(Activity activity) {

    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {

    }


    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void activityStart(Activity activity) {

    }

    @Override
    public void activityStop(Activity activity) {

    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void activityRestart(Activity activity) {

    }

    @Override
    public void activityDestroy(Activity activity) {

    }

    @Override
    public boolean OnMoveTaskToBack() {
        return false;
    }


    @Override
    public String[] PermissionsList(Context context) {
        // Returns null rather than an empty array.
        return null;
    }

    @Override
    public void autoBind() {

    }
}
