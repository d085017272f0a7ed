/*
 * Forwards lifecycle, purchase and price calls for the Google Play store to the
 * PaymentManagerGooglePlay singleton. The part counts as supported only when the Play Billing
 * client class can be loaded. The singleton is initialised from both init and activityCreate,
 * re-initialised on every resume, given each activity result, and disposed when the activity is
 * destroyed; purchaseItem packs its arguments into a JSON string before handing it on.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorrotor.bill.PaymentManagerGooglePlay;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play channel: purchases and prices go through PaymentManagerGooglePlay, which the activity
 * lifecycle initialises and releases. No login belongs to this part.
 */
public class GooglePlayManager implements IThirdPart {

    @Override
    public boolean isSupport() {
        // Class.forName loads the billing client class by name; in a build without that library it
        // throws ClassNotFoundException and the part reports false.
        try {
            Class.forName("com.android.billingclient.api.BillingClient");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
    }

    @Override
    public void applicationInit(Application application) {
    }

    @Override
    public void init(Activity activity) {
        PaymentManagerGooglePlay.getSingleton().init(activity);
    }

    @Override
    public void activityCreate(Activity activity) {
        PaymentManagerGooglePlay.getSingleton().init(activity);
    }

    @Override
    public void activityStart(Activity activity) {
    }

    @Override
    public void activityRestart(Activity activity) {
    }

    @Override
    public void activityResume(Activity activity) {
        // Runs on every resume, including the first one after create.
        PaymentManagerGooglePlay.getSingleton().reInit(activity);
    }

    @Override
    public void activityPause(Activity activity) {
    }

    @Override
    public void activityStop(Activity activity) {
    }

    @Override
    public void activityDestroy(Activity activity) {
        // Releases the payment manager when the activity ends; the next activityCreate calls init
        // again.
        PaymentManagerGooglePlay.getSingleton().dispose();
    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // requestCode is not checked here, so results meant for other parts also reach the payment
        // manager.
        PaymentManagerGooglePlay.getSingleton().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public String[] PermissionsList(Context context) {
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
        try {
            JSONObject json = new JSONObject();
            // Integer.parseInt throws NumberFormatException for a null or non-numeric uin; that is
            // not a JSONException, so it leaves this method.
            json.put("uin", Integer.parseInt(uin));
            json.put("serverId", serverId);
            // itemId goes out as transactionType and specialItemId as remark, and itemName and
            // itemPrice are not sent: uin "1001", server "s1", item "gem_60" give
            // {"uin":1001,"serverId":"s1","transactionType":"gem_60",...}.
            json.put("transactionType", itemId);
            json.put("remark", specialItemId);
            json.put("optionalId", optionalId);
            Log.d("tttt", "GooglePlayManager purchaseItem post str: " + json.toString());
            PaymentManagerGooglePlay.getSingleton().doPayment(json.toString(), false);
        } catch (JSONException e) {
        }
    }

    @Override
    public void getItemPrice(ArrayList<String> itemList) {
        // The id list is passed on unchanged.
        PaymentManagerGooglePlay.getSingleton().getSkuDetail(itemList);
    }

    @Override
    public boolean OnMoveTaskToBack() {
        // False: this part does not take over the move to the background.
        return false;
    }

    @Override
    public void OnReportData(int type, String data) {
    }

    @Override
    public void OngetUserSummary() {
    }
}
