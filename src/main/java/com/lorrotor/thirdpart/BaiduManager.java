/*
 * Drives the Baidu game SDK entirely through reflection and dynamic proxies, so the class compiles
 * and loads without that SDK. applicationAttachBaseContext must run first: it loads the SDK class
 * and its callback interface and caches the lifecycle methods that the other calls use.
 * activityCreate configures and initializes the SDK, then calls login. LoginCallback stores the
 * uid and token, reports them to Unity and resumes any purchase that was waiting for login.
 * purchaseItem gets an order number from the game server, builds a PayOrderInfo and calls pay, and
 * PurchaseCallback reports success back to Unity.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduManager implements IThirdPart {
    /**
     * Passed to setAppID and setAppKey on the SDK settings in activityCreate.
     */
    private static final int appId = 0;
    private static final String appKey = "YOUR_BAIDU_APP_KEY";
    /**
     * Both are loaded in applicationAttachBaseContext. If that failed they stay null, and later
     * reflective calls throw NullPointerException, which each surrounding catch logs.
     */
    private Class clazzBDGameSDK;
    private Class clazzCallBack;
    /**
     * Cached once so the lifecycle hooks skip the method lookup each time.
     */
    private Method onResumeMethod;
    private Method onPauseMethod;
    private Method exitMethod;
    private String productId;
    private String optionalId;
    private String specialItemId;
    /**
     * null until LoginCallback succeeds. A null token makes purchaseItem log in first, and
     * autoBind before login reports nulls.
     */
    private String id;
    private String token;
    private String name;

    @Override
    public boolean isSupport() {
        try {
            Class.forName("com.baidu.EnableBaiduPlugin");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void init(Activity mainActivity) {

    }

    @Override
    public void login() {
        try {
            Method isLogined = clazzBDGameSDK.getMethod("isLogined");
            Method logout=clazzBDGameSDK.getMethod("logout");
            Object result = isLogined.invoke(null);
            // Boolean.TRUE.equals also copes with a null result. Any existing session is logged
            // out so each login starts fresh.
            if (Boolean.TRUE.equals(result)) {
                logout.invoke(null);
            }

            Method login = clazzBDGameSDK.getMethod("login",clazzCallBack);
            // The proxy implements the SDK callback interface, and every call on it goes to
            // LoginCallback.invoke, whatever the method.
            Object proxyObject = Proxy.newProxyInstance(
                    this.getClass().getClassLoader(),
                    new Class[] {clazzCallBack},
                    new LoginCallback());

            login.invoke(null,UnityPlayer.currentActivity,proxyObject);
        } catch (Exception e) {
            Log.e("tttt", "", e);
        }
    }

    @Override
    public void purchaseItem(final String uin, final String serverId,
                             final String product, final String productName, final String productPrice,
                             final String specialItemId, final String optionalId) {
        // With no token the request is saved as a Runnable and login is started. LoginCallback
        // re-runs it once a token is stored, so the second call passes this check.
        if (TextUtils.isEmpty(token)) {
            // Only one purchase can wait; a second call before login finishes replaces the first.
            purchaseAfterLogin = new Runnable() {
                public void run() {

                    purchaseItem(uin, serverId, product, productName, productPrice,
                            specialItemId, optionalId);
                }
            };
            login();
            return;
        }

        // Kept in fields for PurchaseCallback's success notice; a newer purchase overwrites them.
        productId = product;
        this.specialItemId = specialItemId;
        this.optionalId = optionalId;
        try {
            final JSONObject jo = new JSONObject();
            // A non-numeric uin throws NumberFormatException, which the JSONException catch does
            // not handle.
            jo.put("uin", Integer.parseInt(uin));
            jo.put("serverId", serverId);
            jo.put("transactionType", product);
            jo.put("remark", specialItemId);
            jo.put("optionalId", optionalId);
            // 请求服务器请求订单号
            new AsyncTask<Void, Void, JSONObject>() {
                @Override
                protected JSONObject doInBackground(Void... params) {
                    try {
                        // Any failure in the post or in parsing the reply returns null to
                        // onPostExecute.
                        String reply = new Http.HttpBuilder(UnityChatPlugin.HttpHost)
                                .appendQueryString("r", "pay/baidu/getorderid")
                                .body(jo.toString().getBytes("utf-8")).post();
                        return new JSONObject(reply);

                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(JSONObject jo) {
                    // null means the order request or its parsing failed, and the purchase then
                    // stops with a notice to the player.
                    if (jo == null) {
                        Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The whole server reply becomes the order's extInfo; optString gives "" for a
                    // missing item or orderId.
                    String extInfo = jo.toString();
                    String item = jo.optString("item");
                    String orderId = jo.optString("orderId");
                    try {

                        // Built reflectively like the SDK class, so every failure here lands in
                        // the catch below and the player sees the failure notice.
                        Class payOrderInfoClass = Class.forName("com.baidu.platformsdk.PayOrderInfo");
                        Object payOrderInfo = payOrderInfoClass.newInstance();

                        // 设置支付参数
                        Method setCooperatorOrderSerial=payOrderInfoClass.getMethod("setCooperatorOrderSerial",String.class);
                        setCooperatorOrderSerial.invoke(payOrderInfo,orderId);
                        Method setProductName=payOrderInfoClass.getMethod("setProductName",String.class);
                        setProductName.invoke(payOrderInfo,productName);
                        // productPrice must be a whole number of cents, e.g. "600" for 6.00. A
                        // decimal string such as "6.00" makes parseLong throw, and the catch below
                        // tells the player the order failed.
                        Method setTotalPriceCent=payOrderInfoClass.getMethod("setTotalPriceCent",long.class);
                        setTotalPriceCent.invoke(payOrderInfo,Long.parseLong(productPrice));
                        Method setRatio=payOrderInfoClass.getMethod("setRatio",int.class);
                        setRatio.invoke(payOrderInfo,1);
                        Method setExtInfo=payOrderInfoClass.getMethod("setExtInfo",String.class);
                        setExtInfo.invoke(payOrderInfo,extInfo);


                        Method mPay = clazzBDGameSDK.getMethod("pay", payOrderInfoClass, String.class, clazzCallBack);
                        // PurchaseCallback handles whatever method the SDK calls on this proxy.
                        Object proxyPurchaseCallback = Proxy.newProxyInstance(this.getClass().getClassLoader(),
                                new Class[]{clazzCallBack},
                                new PurchaseCallback());
                        mPay.invoke(null, payOrderInfo, null, proxyPurchaseCallback);


                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"), Toast.LENGTH_LONG).show();
                    }
                }
            }.execute();
        } catch (JSONException e) {
        }

    }

    /**
     * Set by purchaseItem when no token exists and consumed by LoginCallback.
     */
    private Runnable purchaseAfterLogin = null;

    public class LoginCallback implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The first argument is the result code; only 0 counts as success.
            int resultCode=(int)args[0];
            // Taken and cleared before the branch, so a failed login drops the waiting purchase
            // and a later login does not replay it.
            Runnable pending = purchaseAfterLogin;
            purchaseAfterLogin = null;
            if (resultCode==0) {
                try {
                    Method getLoginUid=clazzBDGameSDK.getMethod("getLoginUid");
                    Method getLoginAccessToken=clazzBDGameSDK.getMethod("getLoginAccessToken");
                    String uid = (String) getLoginUid.invoke(null);
                    String accessToken = (String) getLoginAccessToken.invoke(null);

                    // No display name is fetched, so the uid doubles as the name.
                    id = uid;
                    token = accessToken;
                    name = uid;
                    UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, uid, accessToken, uid);
                    // Runs after token is set, so the replayed purchaseItem goes straight to the
                    // order request. An empty access token would send it back to login instead.
                    if (pending != null) {
                        pending.run();
                    }
                    return null;

                } catch (Exception e) {
                    // A failed lookup or cast falls through to the empty-credential notice below.
                    e.printStackTrace();
                }


            }
            // Unity receives empty strings here, but id, token and name are not cleared, so
            // autoBind still reports any earlier login.
            UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, "", "", "");
            return null;
        }
    }

    public class PurchaseCallback implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Any nonzero code is ignored: no toast and no notice to Unity.
            if ((int) args[0] == 0) { // payment succeeded
                Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "paymet_done_ok"), Toast.LENGTH_LONG).show();
                UnityChatPlugin.notifyPaySuccess(productId, specialItemId, optionalId);
            }
            return null;
        }
    }

    @Override
    public void autoBind() {
        // Reports the stored credentials without contacting the SDK.
        UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Baidu, id, token, name);
    }

    @Override
    public void activityCreate(final Activity activity) {
        //sdk 初始化
        if(!UnityChatPlugin.isInit()) return;
        // Settings are built reflectively; Domain and Orientation are enums reached through
        // valueOf, because their types are unknown at compile time.
        try {
            Class settingClass = Class.forName("com.baidu.gamesdk.BDGameSDKSetting");
            Object settings = settingClass.newInstance();

            settingClass.getMethod("setAppID", int.class).invoke(settings, appId);
            settingClass.getMethod("setAppKey", String.class).invoke(settings, appKey);
            Class domainClass = Class.forName("com.baidu.gamesdk.BDGameSDKSetting$Domain");
            Object domain = domainClass.getMethod("valueOf", String.class).invoke(null, "RELEASE");
            settingClass.getMethod("setDomain", domainClass).invoke(settings, domain);
            Class orientationClass = Class.forName("com.baidu.gamesdk.BDGameSDKSetting$Orientation");
            Object orientation = orientationClass.getMethod("valueOf", String.class).invoke(null, "PORTRAIT");

            settingClass.getMethod("setOrientation", orientationClass).invoke(settings, orientation);
            // The InitCallback proxy only logs the result code.
            Method mInit = clazzBDGameSDK.getMethod("init", Activity.class, settingClass, clazzCallBack);
            Object proxyInitCallback = Proxy.newProxyInstance(this.getClass().getClassLoader(),
                    new Class[]{clazzCallBack},
                    new InitCallback());
            mInit.invoke(null, activity, settings,
                    proxyInitCallback);
        } catch (Exception e) {
            Log.e("tttt", "", e);
        }
        // login is called right after init is invoked, without waiting for InitCallback.
        login();
    }

    @Override
    public void activityResume(Activity activity) {
        try {
            // A null onResumeMethod throws NullPointerException, which the catch logs.
            onResumeMethod.invoke(null, activity);
        } catch (Exception e) {
            Log.e("tttt", "", e);
        }
    }

    @Override
    public void activityPause(Activity activity) {
        try {
            onPauseMethod.invoke(null, activity);
        } catch (Exception e) {
            Log.e("tttt", "", e);
        }
    }

    @Override
    public void activityDestroy(Activity activity) {
        try {
            // gameExit gets the activity and a null exit listener.
            exitMethod.invoke(null, activity, null);
        } catch (Exception e) {
            Log.e("tttt", "", e);
        }
    }


    @Override
    public void activityStart(Activity activity) {

    }


    @Override
    public void activityStop(Activity activity) {

    }

    @Override
    public void activityRestart(Activity activity) {

    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void applicationInit(Application application) {

    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
        // MultiDex is installed first so that classes in secondary dex files, the SDK's among
        // them, can be found by the reflection below.
        MultiDex.install(application);
        try {

            clazzBDGameSDK = Class.forName("com.baidu.gamesdk.BDGameSDK");
            Method mInitApplication = clazzBDGameSDK.getMethod("initApplication", Application.class);
            mInitApplication.invoke(null, application);
            clazzCallBack = Class.forName("com.baidu.gamesdk.IResponse");

            onResumeMethod = clazzBDGameSDK.getMethod("onResume", Activity.class);
            onPauseMethod = clazzBDGameSDK.getMethod("onPause", Activity.class);

            // The listener class is resolved only to find the method signature; no listener is
            // ever created.
            exitMethod = clazzBDGameSDK.getMethod("gameExit", Context.class, Class.forName("com.baidu.gamesdk.OnGameExitListener"));
            Log.d("tttt", "baidu sdk init success");
        } catch (Exception e) {
            Log.e("tttt", "", e);
        }
    }

    @Override
    public boolean OnMoveTaskToBack() {
        // finish closes the activity and System.exit ends the process, so the return line is never
        // reached.
        UnityPlayer.currentActivity.finish();
        System.exit(0);
        return true;
    }

    @Override
    public String[] PermissionsList(Context context) {
        return null;
    }

    @Override
    public void activityResult(Activity activity, int request, int response, Intent data) {

    }

    @Override
    public void OnReportData(int type, String data) {

    }

    @Override
    public void OngetUserSummary() {

    }

    @Override
    public void getItemPrice(ArrayList<String> itemlist) {

    }

    public class InitCallback implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The init result is only logged; nothing else depends on it.
            int resultCode = (int) args[0];
            Log.d("tttt", "init success " + resultCode);
            return null;
        }

    }

}
