/*
 * Connects a Unity game's host lifecycle and plugin calls to the UC game SDK, and uses the game
 * server to verify logins and to prepare payments. init() registers four event receivers.
 * activityCreate() starts the SDK, and the handler for SDK event 1 then calls login(). A
 * successful login hands a sid to a worker thread, which verifies it with the server and reports
 * the account to UnityChatPlugin. purchaseItem() needs the accountId saved by that step: it gets
 * an order id and a sign from the server in the background, then calls pay on the main thread.
 * Login and payment results live in static fields, written by background threads and read by later
 * calls.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UCManager implements IThirdPart {
    private static final String TAG = "UCManager";
    /**
     * Passed to the SDK as enableUserChange through genGameParams, not as a logout switch of its
     * own.
     */
    public static boolean enableLogout = true;
    public static boolean enablePayHistory = true;
    /**
     * These are not final. genGameParams compares its argument only against ORIENTATION_PORTRAIT,
     * so any other value gives landscape.
     */
    public static int ORIENTATION_LANDSCAPE = 1;
    public static int ORIENTATION_PORTRAIT = 0;
    /**
     * Set by the handler for event 4, then sent to verifysession and returned by getSid(); it
     * stays null until the first login.
     */
    public static String sid;
    /**
     * Server reply to getorderid. It is reset to null at the start of every purchase, so null
     * afterwards means the order request or its parsing failed.
     */
    public static JSONObject orderinfo = null;
    /**
     * Parsed verifysession reply; null until a reply parses. A reply without "data" is still
     * stored, and autoBind() then hits a JSONException, which it logs.
     */
    public static JSONObject verifyinfo = null;
    /**
     * Taken from data.accountId and sent in both the sign request and the pay parameters; it is
     * null until a login has been verified.
     */
    public static String accountId;
    /**
     * "sign" field of the genpaysign reply. optString makes it an empty string when the reply has
     * no such field.
     */
    public static String paysign;

    /**
     * Data URI of the launching intent. getDataString() gives null when the intent carries no
     * data.
     */
    private String pullup_info;
    public SDKEventReceiver sdkeventreceiver;
    public SDKEventReceiver payeventReceiver;
    public SDKEventReceiver logineventreceiver;
    public SDKEventReceiver exiteventReceiver;
    /**
     * Built in both init() and activityCreate(); the later call replaces the earlier objects.
     */
    public static SDKParams sdkParams;
    public static ParamInfo gpi;
    public static int serverId = 0;

    public final boolean debugMode = false;
    /**
     * Only read in this class; the lifecycle methods just log when it is true.
     */
    public boolean mRepeatCreate = false;

    public UCManager() {
    }

    @Override
    public void applicationInit(Application app) {
        Log.d(TAG, "applicationInit");
        // Every server request in this class uses UnityChatPlugin.HttpHost, so in debug builds
        // they all go to debug_callback_url.
        if (PackageConfig.debug) {
            UnityChatPlugin.HttpHost = PackageConfig.debug_callback_url;
        }
    }

    @Override
    public void applicationAttachBaseContext(Application app, Context context) {

    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {
        if (mRepeatCreate) {
            Log.i(TAG, "onNewIntent is repeat activity!");
        }
    }

    @Override
    public void activityCreate(Activity activity) {
        // The SDK is not started until the plugin reports it is initialized, so the init and login
        // chain never begins before that.
        if (!UnityChatPlugin.isInit()) {
            return;
        }
        pullup_info = activity.getIntent().getDataString();
        // The serverid argument 0 is ignored by genGameParams.
        gpi = genGameParams(PackageConfig.UC_GAMEID, 0, ORIENTATION_PORTRAIT, enablePayHistory, enableLogout);
        sdkParams = new SDKParams();
        sdkParams.put("debugMode", false);
        sdkParams.put("gameParams", gpi);
        sdkParams.put("pullup_info", pullup_info);
        Log.d(TAG, "init uc sdk 2");

        try {
            // Starts the SDK on UnityPlayer.currentActivity, not on the activity passed in. The
            // outcome arrives through the receivers registered in init(), so init() must run first
            // for the event 1 handler to start login.
            UCGameSdk.defaultSdk().initSdk(UnityPlayer.currentActivity, sdkParams);
            Log.d(TAG, "init uc sdk success");
        } catch (Exception e) {

            // A failed start is only logged; nothing retries it, and login() is not reached
            // through event 1.
            e.printStackTrace();
            Log.d(TAG, "init uc sdk failed");
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void activityDestroy(Activity activity) {
        // Logs out first, then asks the SDK to exit; the handler for event 15 may end the process.
        logout();
        exitSDK();
        if (mRepeatCreate) {
            Log.i(TAG, "onDestroy is repeat activity!");
        }
    }

    @Override
    public void activityStart(Activity activity) {
        if (mRepeatCreate) {
            Log.i(TAG, "onStart is repeat activity!");
        }
    }

    @Override
    public void activityPause(Activity activity) {
        if (mRepeatCreate) {
            Log.i(TAG, "AppActivity:onPause is repeat activity!");
        }
    }

    @Override
    public void activityResume(Activity activity) {
        if (mRepeatCreate) {
            Log.i("onResume", "is repeat activity!");
        }
    }

    @Override
    public void activityStop(Activity activity) {
        if (mRepeatCreate) {
            Log.i(TAG, "onStop is repeat activity!");
        }
    }

    @Override
    public void activityRestart(Activity activity) {
        if (mRepeatCreate) {
            Log.i(TAG, "onRestart is repeat activity!");
        }
    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mRepeatCreate) {
            Log.i(TAG, "onActivityResult is repeat activity!");
        }
    }

    @Override
    public boolean OnMoveTaskToBack() {
        Log.d(TAG, "OnMoveTaskToBack");
        // Asks the SDK to exit instead of moving the task back, and returns true even when exit
        // throws.
        try {
            UCGameSdk.defaultSdk().exit(UnityPlayer.currentActivity, null);
        }catch(Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void getItemPrice(ArrayList<String> skuList) {

    }

    @Override
    public boolean isSupport() {
        boolean supported = false;
        // Checks for the SDK by loading its entry class by name; only ClassNotFoundException is
        // turned into false.
        try {
            Class.forName("cn.uc.gamesdk.UCGameSdk");
            supported = true;
        } catch (ClassNotFoundException e) {
            supported = false;
        }
        if (supported) {
            Log.d(TAG, "UCManager isSupport true");
        }
        return supported;
    }

    /**
     * Example: orientation_ 0 gives PORTRAIT and 1 gives LANDSCAPE; serverid is accepted but never
     * used.
     */
    private static ParamInfo genGameParams(int gameid, int serverid, int orientation_, boolean enablePayHistory, boolean showlogout) {
        ParamInfo gpi = new ParamInfo();
        gpi.setGameId(gameid);
        UCOrientation orientation = UCOrientation.LANDSCAPE;
        if (orientation_ == ORIENTATION_PORTRAIT) {
            orientation = UCOrientation.PORTRAIT;
        }
        gpi.setOrientation(orientation);
        gpi.setEnablePayHistory(enablePayHistory);
        gpi.setEnableUserChange(showlogout);
        return gpi;
    }

    @Override
    public void init(Activity activity) {
        // The SDK calls these private methods by their @Subscribe event ids; the handler for event
        // 1 is what calls login().
        sdkeventreceiver = new SDKEventReceiver() {
            @Subscribe(event = 1)
            private void onInitSucc() {
                Log.d(TAG, "init uc sdk ok");
                UCManager.this.login();
            }

            @Subscribe(event = 2)
            private void onInitFailed(String desc) {
                Log.d(TAG, "init uc sdk fail" + desc);
            }
        };

        exiteventReceiver = new SDKEventReceiver() {
            // The handler for event 15 ends the whole process with System.exit(0), so nothing
            // after exitSDK() or OnMoveTaskToBack() runs once it fires.
            @Subscribe(event = 15)
            private void onExitSucc() {
                Log.d(TAG, "SDK退出");
                System.exit(0);
            }

            @Subscribe(event = 16)
            private void onExitCanceled() {
                Log.d(TAG, "放弃退出，继续游戏");
            }
        };


        // These handlers only log. The purchase result is not passed to the game from this class.
        payeventReceiver = new SDKEventReceiver() {
            @Subscribe(event = 8)
            private void onPayUserExit(OrderInfo order) {
                if (null != order) {
                    Log.d(TAG, "onPayUserExit");
                }
            }

            @Subscribe(event = 7)
            private void onCreateOrderSucc(OrderInfo order) {
                if (null != order) {
                    Log.d(TAG, "onCreateOrderSucc " + order.toString());
                }
            }
        };

        logineventreceiver = new SDKEventReceiver() {
            @Subscribe(event = 4)
            private void onLoginSucc(String sid) {
                UCManager.sid = sid;
                Log.d(TAG, "login ok");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Sends r and sid to HttpHost in a blocking GET.
                            String reply = new Http.HttpBuilder(UnityChatPlugin.HttpHost).
                                    queryString("r", "pay/UC/verifysession", "sid", UCManager.sid)
                                    .get();
                            Log.d(TAG, "login verifysession:" + reply);
                            verifyinfo = new JSONObject(reply);
                            // new JSONObject either returns an object or throws, so this check is
                            // always true. A failed request or a reply without "data" throws inside
                            // the try, and the catch reports a failed login.
                            if (verifyinfo != null) {
                                // Expects the reply as {"data":{"accountId":..,"nickName":..}};
                                // optString gives "" for a missing field but still reports the
                                // login.
                                accountId = verifyinfo.getJSONObject("data").optString("accountId");
                                UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.UC, verifyinfo.getJSONObject("data").optString("accountId"), UCManager.sid, verifyinfo.getJSONObject("data").optString("nickName"));
                            }
                        } catch (Exception e) {
                            // On any failure the game gets the same empty-string login notice as
                            // the handler for event 5.
                            UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.UC, "", "", "");
                            e.printStackTrace();
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }).start();
            }

            @Subscribe(event = 5)
            private void onLoginFailed(String desc) {
                Log.e(TAG, "login fail " + desc);
                UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.UC, "", "", "");
            }
        };


        // The receivers are kept in fields and registered before activityCreate() calls initSdk.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(payeventReceiver);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(sdkeventreceiver);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(exiteventReceiver);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(logineventreceiver);


        // These parameters are only prepared here; activityCreate() builds them again and passes
        // them to initSdk.
        pullup_info = activity.getIntent().getDataString();
        gpi = genGameParams(PackageConfig.UC_GAMEID, 0, ORIENTATION_PORTRAIT, enablePayHistory, enableLogout);
        sdkParams = new SDKParams();
        sdkParams.put("debugMode", false);
        sdkParams.put("gameParams", gpi);
        sdkParams.put("pullup_info", pullup_info);
        Log.d(TAG, "init uc sdk 1");
    }

    @Override
    public void OngetUserSummary() {
        // Waits three seconds on a worker thread, then sends role data only when the level is new.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    Log.e("changyou", "OngetUserSummary");
                    // Example: the first call with myself.Level 5 submits 5. A later call with
                    // PlayerLevelChange 5 returns early, and one with 6 submits 6. If myself.Level
                    // is 0, currentLevel stays 0 and the next call reads myself.Level again.
                    if (currentLevel == 0) {
                        currentLevel = UnityChatPlugin.myself.Level;
                    } else if (currentLevel != UnityChatPlugin.PlayerLevelChange && UnityChatPlugin.PlayerLevelChange > 0) {
                        currentLevel = UnityChatPlugin.PlayerLevelChange;
                    } else {
                        return;
                    }
                    if (UnityChatPlugin.RegTime == 0) {
                        // A missing registration time is replaced by the current time in whole
                        // seconds.
                        UnityChatPlugin.RegTime = (int) (System.currentTimeMillis() / 1000);
                    }
                    SDKParams roleData = new SDKParams();
                    roleData.put("roleId", String.valueOf(UnityChatPlugin.myself.UserId));
                    roleData.put("roleName", UnityChatPlugin.myself.Name);
                    // Level and creation time are stored as long values.
                    roleData.put("roleLevel", (long) currentLevel);
                    roleData.put("roleCTime", (long) UnityChatPlugin.RegTime);
                    roleData.put("zoneId", String.valueOf(UnityChatPlugin.myself.ServerId));
                    roleData.put("zoneName", "区服" + UnityChatPlugin.myself.ServerId);
                    UCGameSdk.defaultSdk().submitRoleData(UnityPlayer.currentActivity, roleData);
                    Log.e("changyou", "submitRoleData");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, e.getMessage());
                }
            }
        }).start();

    }

    @Override
    public String[] PermissionsList(Context context) {

        // Asks for no extra runtime permissions.
        return null;
    }


    @Override
    public void login() {
        Log.d(TAG, "UC login");
        try {
            // Passes null as the second argument; the result comes back as event 4 (sid) or event
            // 5 (description).
            UCGameSdk.defaultSdk().login(UnityPlayer.currentActivity, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void purchaseItem(String uin, String serverId, String itemId, String itemName, final String itemPrice, String specialItemId, String optionalId) {
        Log.d(TAG, "purchaseItem");
        try {
            // A JSONException while building the body is swallowed and no purchase starts. A
            // non-numeric uin throws NumberFormatException from parseInt, which this catch does
            // not handle, so it reaches the caller.
            final JSONObject jo = new JSONObject();
            jo.put("uin", Integer.parseInt(uin));
            jo.put("serverId", serverId);
            jo.put("transactionType", itemId);
            jo.put("remark", specialItemId);
            jo.put("optionalId", optionalId);
            new AsyncTask<Void, Void, JSONObject>() {
                @Override
                protected JSONObject doInBackground(Void... voids) {
                    try {
                        // Clears the previous purchase's order so that one can't be paid again.
                        orderinfo = null;
                        Log.d(TAG, "post data:" + jo.toString());
                        // First request: POST the body to r=pay/UC/getorderid; the whole reply
                        // becomes orderinfo.
                        String http = new Http.HttpBuilder(UnityChatPlugin.HttpHost).appendQueryString("r", "pay/UC/getorderid").body(jo.toString().getBytes("utf-8")).post();
                        Log.d(TAG, "doInBackground ret:" + http);
                        orderinfo = new JSONObject(http);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, e.getMessage());
                    }
                    if (orderinfo != null) {
                        try {
                            JSONObject jo2 = new JSONObject();
                            String itemPrice2 = "";
                            // debug builds charge a hundredth of the real price
                            if (PackageConfig.debug) {
                                // Example: itemPrice "600" gives "6.00" in release and "0.06" in
                                // debug.
                                itemPrice2 = String.format("%.2f", Float.parseFloat(itemPrice) / 10000f);
                            } else {
                                itemPrice2 = String.format("%.2f", Float.parseFloat(itemPrice) / 100f);
                            }
                            jo2.put("amount", itemPrice2);
                            jo2.put("cpOrderId", orderinfo.optString("orderId"));
                            jo2.put("accountId", accountId);
                            // The full order reply is sent as callbackInfo, the same string later
                            // passed to pay, so the signed fields match.
                            jo2.put("callbackInfo", orderinfo.toString());
                            Log.d(TAG, "paysign:" + jo2.toString());
                            // Second request: the server signs amount, cpOrderId, accountId and
                            // callbackInfo.
                            String http = new Http.HttpBuilder(UnityChatPlugin.HttpHost).appendQueryString("r", "pay/UC/genpaysign").body(jo2.toString().getBytes("utf-8")).post();
                            jo2 = new JSONObject(http);
                            paysign = jo2.optString("sign");
                            Log.d(TAG, "paysign ret:" + paysign);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, e.getMessage());
                        }
                    }
                    // Always returns the request body. The order and sign reach onPostExecute
                    // through the static orderinfo and paysign.
                    return jo;
                }

                @Override
                protected void onPostExecute(JSONObject payload) {
                    // This stops, telling the player, when the order-id request failed. It does not
                    // check paysign, which can be left null or stale from an earlier purchase when
                    // the genpaysign call fails. The method always returns jo, so payload is never null here.
                    if (payload == null || orderinfo == null) {
                        Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"), Toast.LENGTH_LONG).show();
                        return;
                    }
                    Log.d(TAG, "onPostExecute payload:" + payload.toString() + ",item" + payload.optString("item") + ",orderId:" + payload.optString("orderId") + ",itemPrice:" + itemPrice);
                    // Computed with the same formula as the signed amount, so the amount passed to
                    // pay is the same string that was signed.
                    String itemPrice2 = "";
                    if (PackageConfig.debug) {
                        itemPrice2 = String.format("%.2f", Float.parseFloat(itemPrice) / 10000f);
                    } else {
                        itemPrice2 = String.format("%.2f", Float.parseFloat(itemPrice) / 100f);
                    }
                    SDKParams payParams = new SDKParams();
                    payParams.put("amount", itemPrice2);
                    payParams.put("cpOrderId", orderinfo.optString("orderId"));
                    payParams.put("accountId", accountId);
                    // Declares the server-made sign as MD5.
                    payParams.put("signType", "MD5");
                    payParams.put("callbackInfo", orderinfo.toString());
                    payParams.put("sign", paysign);
                    Log.d(TAG, "payParams:" + payParams.toString());
                    try {
                        // The pay outcome is delivered to payeventReceiver, not returned here.
                        UCGameSdk.defaultSdk().pay(UnityPlayer.currentActivity, payParams);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        Log.e(TAG, e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, e.getMessage());
                    }
                }
            }.execute();
        } catch (JSONException e) {
        }
    }

    @Override
    public void autoBind() {
        // Sends the game the last verified login again, with the current sid.
        if (verifyinfo != null) {
            try {
                Log.d(TAG, "uc autoBind" + verifyinfo.getJSONObject("data").optString("accountId") + "," + getSid());
                UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.UC, verifyinfo.getJSONObject("data").optString("accountId"), getSid(), verifyinfo.getJSONObject("data").optString("nickName"));
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        } else {
            Log.e(TAG, "verifyinfo = null");
        }
    }

    @Override
    public void OnReportData(int id, String data) {

    }

    /**
     * Last level sent to the SDK, with 0 meaning none yet. It is written from the worker thread in
     * OngetUserSummary.
     */
    private int currentLevel = 0;

    public static String getSid() {
        return sid;
    }

    public static void logout() {
        Log.d(TAG, "logout");
        // Uses UnityPlayer.currentActivity, and any exception is only printed.
        try {
            UCGameSdk.defaultSdk().logout(UnityPlayer.currentActivity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void exitSDK() {
        Log.d(TAG, "exitSDK");
        // Any exception is only printed; a successful exit ends up in the handler for event 15.
        try {
            UCGameSdk.defaultSdk().exit(UnityPlayer.currentActivity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
