/*
 * Connects the game to the Changyou payment SDK. init creates and initializes the sdk instance
 * that purchaseItem later uses, so init must run before any purchase. purchaseItem asks the game
 * server's official payment route for an order id in the background, then passes it with the item
 * data and the raw server response to the SDK's Pay call. Login, binding and the lifecycle
 * callbacks only log or do nothing, and exiting finishes the activity and ends the process.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.changyoufun.pay.sdk;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangyouManager implements IThirdPart {

    @Override
    public boolean isSupport() {
        // Support means the Changyou sdk class can be loaded; the result is also logged.
        String className = "com.changyoufun.pay.sdk";
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e("changyou", "not Support");
            return false;
        }
        Log.e("changyou", "Support");
        return true;
    }

    @Override
    public void init(Activity ctx) {
        Log.e("changyou", "init");
        try {
            // Any failure is only logged; if the constructor itself throws, changyouSdk stays null
            // and purchaseItem then fails on its first line.
            changyouSdk = new sdk();
            changyouSdk.Init(ctx);
        } catch (Exception e) {
            Log.e("changyou", "e:" + e.toString());
        }
    }

    @Override
    public void autoBind() {
        Log.e("changyou", "autoBind");
    }

    @Override
    public void login() {
        Log.e("changyou", "login");
    }

    @Override
    public void purchaseItem(final String uin, final String serverId, final String itemId,
                             final String itemName, final String itemPrice, final String specialItemId,
                             final String optionalId) {
        Log.e("changyou", "purchaseItem");
        // The SDK's URL is set to the plugin's host before every purchase.
        changyouSdk.SetURL(UnityChatPlugin.HttpHost);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // The request carries uin as a number, serverId, the item id as
                    // transactionType and specialItemId as remark; optionalId is not sent.
                    JSONObject jo = new JSONObject().put("uin", Integer.parseInt(uin)).put("serverId",
                                                                                           serverId).put(
                            "transactionType", itemId).put("remark", specialItemId);
                    return new Http.HttpBuilder(UnityChatPlugin.HttpHost).
                            appendQueryString("r",
                                              "pay/offical/getorderid").body(jo.toString().
                                            getBytes("utf-8")).
                            post();
                } catch (Exception e) {

                }
                // Every failure, including a non-numeric uin, returns this literal "", which
                // onPostExecute checks for, so the purchase stops without a message to the player.
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                if (result == "") {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(result);
                    String orderId = jo.optString("orderId");
                    // The raw server response is passed as the last argument; itemPrice goes to
                    // the SDK as the string it was given.
                    changyouSdk.Pay(orderId, itemId, itemName, itemPrice, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void getItemPrice(ArrayList<String> itemList) {

    }

    @Override
    public String[] PermissionsList(Context ctx) {
        return null;
    }

    @Override
    public boolean OnMoveTaskToBack() {
        UnityPlayer.currentActivity.finish();
        // The process is ended right after finishing the activity, without any SDK exit dialog.
        System.exit(0);
        return true;
    }

    @Override
    public void OnReportData(int type, String data) {
    }

    @Override
    public void OngetUserSummary() {
    }

    @Override
    public void activityCreate(Activity activity) {
        Log.e("changyou", "activityCreate");
    }

    @Override
    public void activityStart(Activity activity) {
    }

    @Override
    public void activityRestart(Activity activity) {
    }

    @Override
    public void activityPause(Activity activity) {
    }

    @Override
    public void activityNewIntent(Activity activity, Intent newIntent) {
    }

    @Override
    public void activityStop(Activity activity) {
    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void activityResume(Activity activity) {
    }

    @Override
    public void activityDestroy(Activity activity) {
    }

    @Override
    public void applicationInit(Application context) {
        Log.e("changyou", "applicationInit");
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
    }

    /**
     * Set only by init and read by purchaseItem.
     */
    private sdk changyouSdk;
}
