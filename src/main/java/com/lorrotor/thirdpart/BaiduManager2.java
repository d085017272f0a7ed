/*
 * Connects the game to the Baidu game SDK. activityCreate initializes the SDK while
 * UnityChatPlugin is not yet initialized, and a successful init schedules the announcement and
 * starts login. A successful login stores the uid and access token in fields that autoBind, the
 * pay order and the account-switch listener then use. A purchase needs a token: without one it is
 * parked in purchaseAfterLogin and replayed after the next successful login. With a token it
 * fetches an order id from the game server in the background, then hands a PayOrderInfo to
 * BDGameSDK.pay.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduManager2 implements IThirdPart {
    private final static int appId = 0;
    private final static String appKey = "YOUR_BAIDU_APP_KEY";

    private Class clazzBDGameSDK;
    private Class clazzCallBack;
    /**
     * Holds at most one deferred purchase. A newer purchase made without a token replaces it.
     * Login clears it on success, after taking it, and on failure, but keeps it when the player
     * cancels.
     */
    private Runnable purchaseAfterLogin = null;
    private BDGameSDKSetting mBDGameSDKSetting;
    /**
     * Created in initBDGameSDK on the calling thread and used only to delay the announcement call.
     */
    private Handler mUIHandler;

    @Override
    public boolean isSupport() {
        // Support is decided by whether the Baidu SDK class can be loaded, so this manager is
        // usable only when the SDK is on the classpath.
        String className = "com.baidu.gamesdk.BDGameSDK";
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void autoBind() {
        // Reports whatever id, token and name are currently held; before any successful login
        // these are still null.
        UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, id, token, name);
    }

    @Override
    public void purchaseItem(final String uin, final String serverId, final String itemId,
                             final String itemName, final String itemPrice, final String specialItemId,
                             final String optionalId) {
        // The token is only set by a successful login or account switch, so null or empty means
        // the player has not logged in yet.
        if (TextUtils.isEmpty(token)) {
            // Retry the purchase once the login has completed
            purchaseAfterLogin = new Runnable() {
                @Override
                public void run() {
                    // The Runnable captures every argument, so the replay re-enters this method
                    // with the same values and, now holding a token, goes on to the order request.
                    purchaseItem(uin, serverId, itemId, itemName, itemPrice, specialItemId, optionalId);
                }
            };
            login();
            return;
        }

        // The pay callback reports this field rather than itemId, so it always names the item of
        // the most recent purchase call.
        productId = itemId;
        try {
            final JSONObject jo = new JSONObject();
            // A non-numeric uin throws NumberFormatException, which the JSONException handler
            // below does not catch, so it reaches the caller.
            jo.put("uin", Integer.parseInt(uin));
            jo.put("serverId", serverId);
            jo.put("transactionType", itemId);
            jo.put("remark", specialItemId);
            jo.put("optionalId", optionalId);

            // doInBackground runs the HTTP post off the main thread; onPostExecute runs on the UI
            // thread, where the Toast and BDGameSDK.pay are called.
            new AsyncTask<Void, Void, JSONObject>() {

                @Override
                protected JSONObject doInBackground(Void... params) {
                    try {
                        // Posts the JSON as UTF-8 bytes to the plugin's host with query
                        // r=pay/baidu/getorderid; the response body must parse as a JSON object or
                        // the result is null.
                        String jsonBackString = new Http.HttpBuilder(UnityChatPlugin.HttpHost)
                                .appendQueryString("r",
                                                   "pay/baidu/getorderid").body(jo.toString().getBytes("utf-8")).
                                        post();
                        return new JSONObject(jsonBackString);
                    } catch (Exception e) {
                    }
                    // Any network or parse failure ends here with null, and no payment is started;
                    // the player is told the payment failed.
                    return null;
                }

                @Override
                protected void onPostExecute(JSONObject result) {
                    if (result == null) {
                        Toast.makeText(UnityPlayer.currentActivity, "支付失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The whole server response is sent along as the order's extInfo, and orderId
                    // becomes the cooperator order serial.
                    String extInfo = result.toString();
                    result.optString("item");
                    String orderId = result.optString("orderId");

                    PayOrderInfo order = new PayOrderInfo();
                    order.setCooperatorOrderSerial(orderId);
                    order.setProductName(itemName);
                    // itemPrice must be a whole number of cents, e.g. "600" gives 600; a decimal
                    // such as "6.00" throws NumberFormatException here, inside onPostExecute.
                    order.setTotalPriceCent(Long.parseLong(itemPrice));
                    order.setRatio(1);
                    order.setExtInfo(extInfo);
                    order.setCpUid(id);
                    BDGameSDK.pay(UnityPlayer.currentActivity, order, null, new IResponse<PayOrderInfo>() {

                        @Override
                        public void onResponse(int resultCode, String resultDesc, PayOrderInfo orderInfo) {
                            // This message stays for any result code other than 0, -31 and -30.
                            // Only code 0 tells the game the payment succeeded, passing the
                            // specialItemId and optionalId of this call.
                            String result = "订单已经提交，支付结果未知";
                            switch (resultCode) {
                                case 0:
                                    result = "支付成功:" + resultDesc;
                                    UnityChatPlugin.notifyPaySuccess(productId, specialItemId, optionalId);
                                    break;
                                case -31:
                                    result = "支付失败：" + resultDesc;
                                    break;
                                case -30:
                                    result = "取消支付";
                                    break;
                                default:
                                    break;
                            }
                            Toast.makeText(UnityPlayer.currentActivity, result, Toast.LENGTH_LONG).show();
                        }
                    });

                }

            }.execute();
        } catch (JSONException e) {

        }

    }

    @Override
    public void init(Activity ctx) {
    }

    /**
     * Configures the SDK with the app id and key, release domain and portrait orientation before
     * calling BDGameSDK.init.
     */
    private void initBDGameSDK(final Activity activity) {
        mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(appId);
        mBDGameSDKSetting.setAppKey(appKey);

        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);

        Log.d("tttt", "BaiduManager2 activityCreate");

        mUIHandler = new Handler();


        BDGameSDK.init(activity, mBDGameSDKSetting, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                Log.d("tttt", "BaiduManager2 initBDGameSDK onResponse");
                switch (resultCode) {
                    case 0:
                        Log.d("tttt", "BaiduManager2 BDGameSDK.init success");
                        // The announcement is requested 1000 ms after a successful init, posted
                        // through mUIHandler.
                        mUIHandler.postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        BDGameSDK.getAnnouncementInfo(UnityPlayer.currentActivity);
                                    }
                                }

                                , 1000);
                        // Set before login(), which clears it only when UnityChatPlugin is already
                        // initialized; otherwise it stays true and the next activityCreate retries
                        // the login.
                        _needLogin = true;
                        login();

                        break;
                    // An init failure is only logged: no login is started and _needLogin stays
                    // false.
                    case -10:
                        Log.d("tttt", "BaiduManager2 BDGameSDK.init failed");
                        break;
                }
            }
        });
    }

    private String token;
    private String id;
    private String name;
    private String productId;
    private boolean _needLogin = false;

    @Override
    public void login() {

        Log.d("tttt", "BaiduManager2 login 111");
        // Until UnityChatPlugin is initialized nothing happens here, and _needLogin keeps its
        // value for a later retry.
        if (!UnityChatPlugin.isInit()) {
            return;
        }
        _needLogin = false;
        try {
            BDGameSDK.login(UnityPlayer.currentActivity, new IResponse<Void>() {

                @Override
                public void onResponse(int resultCode, String resultDesc, Void extraData) {

                    switch (resultCode) {
                        case 0:

                            id = BDGameSDK.getLoginUid();
                            token = BDGameSDK.getLoginAccessToken();
                            // The uid doubles as the display name sent to the game.
                            name = id;
                            Log.d("tttt", "login id :" + id);
                            // 设置SDK的账号切换监听器
                            setSuspendWindowChangeAccountListener();
                            // 设置Session失效的接口
                            setSessionInvalidListener();
                            BDGameSDK.showFloatView(UnityPlayer.currentActivity);

                            break;

                        case -20:
                            Log.d("tttt", "login onResponse ： cancel login");
                            // Cancelling login opens the SDK exit dialog through OnMoveTaskToBack;
                            // the game is not notified and the pending purchase is kept.
                            OnMoveTaskToBack();
                            return;
                        // Any other code is a failed login: the game gets empty strings and the
                        // pending purchase is dropped.
                        default:
                            Toast.makeText(UnityPlayer.currentActivity, "登录失败", Toast.LENGTH_LONG).show();
                            purchaseAfterLogin = null;
                            UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, "", "", "");
                            return;
                    }
                    // Only a successful login reaches here.
                    UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, id, token, name);
                    // The field is cleared before running the deferred purchase, so it runs once
                    // even if this callback fires again.
                    final Runnable r = purchaseAfterLogin;
                    purchaseAfterLogin = null;
                    if (r != null) {
                        r.run();
                    }
                }
            });
        } catch (Exception e) {
            // Only an exception thrown by BDGameSDK.login itself lands here; it is logged and the
            // game gets no login notice.
            Log.e("tttt", "login error", e);
        }
    }

    // 设置SDK账号切换的监听器
    private void setSuspendWindowChangeAccountListener() {
        // On a successful switch the new uid and token replace the stored ones; cancel (-20) and
        // every failure send empty strings to the game, with a Toast only for failures.
        BDGameSDK.setSuspendWindowChangeAccountListener(UnityPlayer.currentActivity, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                Log.d("tttt", "setSuspendWindowChangeAccountListener onResponse");
                switch (resultCode) {
                    case 0:
                        // 切换账号成功，使用新的uid、access_token
                        id = BDGameSDK.getLoginUid();
                        token = BDGameSDK.getLoginAccessToken();
                        name = id;
                        UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, id, token, name);
                        break;
                    case -20:
                        // 取消切换账号
                        UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, "", "", "");
                        break;
                    case -21:
                        // 切换账号登录失败
                        Toast.makeText(UnityPlayer.currentActivity, "登录失败", Toast.LENGTH_LONG).show();
                        UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, "", "", "");
                        break;
                    default:
                        // 其他情况按登录失败处理
                        Toast.makeText(UnityPlayer.currentActivity, "登录失败", Toast.LENGTH_LONG).show();
                        UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, "", "", "");
                        break;
                }
            }
        });
    }

    // 设置SDK session失效的监听器
    private void setSessionInvalidListener() {
        // Only result code 0 starts a new login; any other code is ignored.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0:
                        Log.d("tttt", "setSessionInvalidListener login");
                        login();
                        break;
                }
            }

        });
    }

    @Override
    public String[] PermissionsList(Context context) {
        // Returns null, so this manager asks for no extra runtime permissions.
        return null;
    }

    @Override
    public void OngetUserSummary() {
        return;
    }

    @Override
    public void OnReportData(int type, String data) {
        return;
    }

    @Override
    public boolean OnMoveTaskToBack() {
        // The SDK shows its own exit flow; the activity is finished only when its onGameExit
        // callback fires, while this method returns true at once.
        BDGameSDK.gameExit(UnityPlayer.currentActivity, new OnGameExitListener() {

            @Override
            public void onGameExit() {
                UnityPlayer.currentActivity.finish();
            }
        });
        return true;
    }

    @Override
    public void getItemPrice(ArrayList<String> itemList) {
    }

    @Override
    public void applicationInit(Application application) {
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
        // The SDK's application-level setup runs from attachBaseContext, before any activity
        // callback.
        BDGameSDK.initApplication(application);
    }

    @Override
    public void activityCreate(Activity activity) {
        // The SDK is initialized only while UnityChatPlugin reports not initialized; after that, a
        // later activityCreate just retries a login left pending by _needLogin.
        if (!UnityChatPlugin.isInit()) {
            initBDGameSDK(activity);
        } else if (_needLogin) {
            login();
        }
    }

    @Override
    public void activityResume(Activity activity) {
        BDGameSDK.onResume(activity);
    }

    @Override
    public void activityPause(Activity activity) {
        BDGameSDK.onPause(activity);
    }

    @Override
    public void activityNewIntent(Activity activity, Intent newIntent) {
    }

    @Override
    public void activityDestroy(Activity activity) {
        // Closes the floating view that a successful login shows.
        BDGameSDK.closeFloatView(activity);
    }

    @Override
    public void activityStart(Activity activity) {
    }

    @Override
    public void activityRestart(Activity activity) {
    }

    @Override
    public void activityStop(Activity activity) {
    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
