/*
 * Bridges the YSDK library to the game's IThirdPart interface as one lazily created instance
 * shared by the wrappers. Most activity lifecycle callbacks are forwarded to YSDKApi.
 * activityStart sets up the SDK once, and activityCreate creates the Handler that the payment
 * callbacks use to post toasts. A purchase runs in three stages: an order request to the game
 * server, a YSDK recharge using that order's response, and a delivery request whose reply is
 * handed to Unity through UnityChatPlugin.notifyPaySuccess. Login state always comes from
 * YSDKApi.getLoginRecord, where platform 1 is QQ and 2 is WeiXin.
 */
package com.lorrotor.thirdpart;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentManager implements IThirdPart {

    /**
     * Set by the first activityStart call; once it is non-null, later starts skip the YSDK setup.
     */
    private Activity g_activity = null;
    /**
     * Created on the first getInstance call and then reused by every caller.
     */
    private static TencentManager instance = null;
    /**
     * Created in activityCreate; the pay callbacks post all their toasts through it, so
     * activityCreate must have run before a purchase reaches its pay result.
     */
    private Handler handler;

    private TencentManager() {
    }

    /**
     * Returns true when both the YSDK logout and the launch of TecnentLancher from the current
     * Unity activity complete; any exception from either is swallowed and gives false.
     */
    public static boolean Logout() {
        try {
            Log.d("tttt", "YSDKApi Logout");
            YSDKApi.logout();

            //重启一下activity
            Intent intent = new Intent(UnityPlayer.currentActivity, TecnentLancher.class);
            UnityPlayer.currentActivity.startActivity(intent);

            return true;
        } catch (Exception ex) {

        }
        return false;
    }

    public static TencentManager getInstance() {
        if (instance == null) {
            instance = new TencentManager();
        }
        return instance;
    }

    /**
     * Nothing is set up here; the YSDK setup happens in activityStart.
     */
    @Override
    public void init(Activity activity) {

    }

    @Override
    public boolean isSupport() {
        try {
            Class.forName("com.tencent.ysdk.api.YSDKApi");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void applicationInit(Application application) {

    }

    @Override
    public void getItemPrice(ArrayList<String> itemList) {

    }

    @Override
    public void purchaseItem(final String uin, final String serverId, String itemId, String itemName, final String itemPrice, final String specialItemId, final String optionalId) {
        try {
            final JSONObject jo = new JSONObject();
            // uin is sent as a JSON number; a non-numeric uin throws NumberFormatException, which
            // the JSONException catch at the end does not handle, so it reaches the caller.
            jo.put("uin", Integer.parseInt(uin));
            jo.put("serverId", serverId);
            // The server receives itemId as transactionType and specialItemId as remark.
            jo.put("transactionType", itemId);
            jo.put("remark", specialItemId);
            jo.put("optionalId", optionalId);

            new AsyncTask<Void, Void, JSONObject>() {
                @Override
                protected JSONObject doInBackground(Void... voids) {
                    try {
                        // Posts the order JSON as UTF-8 to HttpHost with r=pay/tencent/getorderid;
                        // any network or JSON parse failure turns into null.
                        String resp = (new Http.HttpBuilder(UnityChatPlugin.HttpHost)).appendQueryString("r", "pay/tencent/getorderid")
                                .body(jo.toString().getBytes("utf-8")).post();
                        return new JSONObject(resp);
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(JSONObject jo) {
                    // Without an order response no recharge is started; the user only sees the
                    // payment_order_failed toast.
                    if (jo == null) {
                        Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // offerId carries the whole order response serialized back to JSON text, while
                    // skuId is read from its item field; optString gives "" for a missing field.
                    final String offerId = jo.toString();
                    final String skuId = jo.optString("item");
                    final String orderId = jo.optString("orderId");

                    // The amount is itemPrice divided by ten with integer division: "1000" gives
                    // "100", and "1005" also gives "100". A non-numeric itemPrice throws
                    // NumberFormatException here on the UI thread.
                    YSDKApi.recharge("1", ""+(Integer.parseInt(itemPrice)/10), false, null, offerId, new PayListener() {
                        public void OnPayNotify(PayRet ret) {
                            // ret
                            // 包括错误码、错误信息及第三方的web背景信息
                            if (ret.ret == 0) {
                                // With ret 0, only payState 0 breaks out of the switch and goes on
                                // to delivery. State 1 shows the cancel toast, 2 and -1 show the
                                // failure toast with the state number, and any other value returns
                                // silently.
                                switch (ret.payState) {
                                    case 0: //支付成功
                                        break;
                                    case 1: //用户取消支付
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "app_cancel"), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                        return;
                                    case 2: //支付结果未知
                                    case -1: //支付失败
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed", ret.payState), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                        return;
                                    default:
                                        return;
                                }
                            } else {
                                // A non-zero ret is judged by flag: 4001 gets the same cancel
                                // toast as a user cancel, and any other flag is shown in the
                                // failure toast.
                                if (ret.flag == 4001) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "app_cancel"), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed", ret.flag), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                                return;
                            }

                            // The dialog stays up for the whole delivery request and is dismissed
                            // in the delivery task's onPostExecute, or when delivery is aborted.
                            final ProgressDialog pd = new ProgressDialog(UnityPlayer.currentActivity);
                            pd.setMessage(Utility.getString(UnityPlayer.currentActivity, "tencent_deliver_tips"));
                            pd.show();

                            // This success toast appears once the payment is confirmed, before
                            // delivery; a second one follows when delivery succeeds.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "paymet_done_ok"), Toast.LENGTH_LONG).show();
                                }
                            });

                            Log.d("tttt", "result " + ret.toString());

                            //进行道具交付
                            //开始逻辑
                            UserLoginRet userLoginRet = new UserLoginRet();
                            // The login record supplies pf, pf_key and open_id. The returned
                            // platform picks where openkey comes from: 1 uses the pay token and 2
                            // the access token, matching autoBind, where 1 is QQ and 2 is WeiXin.
                            int loginPlatform = YSDKApi.getLoginRecord(userLoginRet);
                            final JSONObject object = new JSONObject();
                            try {
                                object.put("purchaseData", ret.ysdkExtInfo);
                                object.put("tencentData", ret.toString());
                                object.put("pf", userLoginRet.pf);
                                object.put("pfkey", userLoginRet.pf_key);
                                object.put("openid", userLoginRet.open_id);
                                if (loginPlatform == 1) {
                                    object.put("openkey", userLoginRet.getPayToken());
                                } else if (loginPlatform == 2) {
                                    object.put("openkey", userLoginRet.getAccessToken());
                                } else {
                                    // Any other platform stops delivery: the failure toast shows
                                    // the platform number, and the progress dialog is closed
                                    // because no delivery task will dismiss it.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed", loginPlatform), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                    pd.dismiss();
                                    return;
                                }
                            } catch (JSONException e) {
                                // A JSONException is only printed; delivery still goes ahead with
                                // whichever fields were already added.
                                e.printStackTrace();
                            }

                            //调用后台接口进行发货
                            new AsyncTask<Void, Void, JSONObject>() {
                                @Override
                                protected JSONObject doInBackground(Void... voids) {
                                    String resp = "";
                                    // a failed request ends the loop and leaves resp empty
                                    do
                                    {
                                        try {
                                            resp = (new Http.HttpBuilder(UnityChatPlugin.HttpHost))
                                                    .queryString("r", "pay/tencent/deliver").
                                                            body(object.toString().getBytes(Charset.forName("utf-8"))).post();
                                        } catch (Exception ex) {
                                            break;
                                        }
                                    }while(resp == "");
                                    // If the first request failed, resp is still "" and parsing it
                                    // throws, so null is returned; the same happens for any reply
                                    // that is not valid JSON.
                                    try {
                                        return new JSONObject(resp);
                                    } catch (Exception ex) {
                                        return null;
                                    }
                                }

                                @Override
                                protected void onPostExecute(JSONObject resp) {
                                    // Dismissed before the result is checked, so the dialog closes
                                    // on both the failure and the success path.
                                    pd.dismiss();

                                    // A null response means the delivery request failed or its reply was not valid JSON.
                                    if (resp == null) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_deliver_failed"), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                        return;
                                    }
                                    // remark and gift_optional from the delivery reply, together
                                    // with skuId from the order reply, go to Unity; any missing
                                    // field arrives as "".
                                    String specialIdResp = resp.optString("remark");
                                    String giftOptionalId = resp.optString("gift_optional");
                                    UnityChatPlugin.notifyPaySuccess(skuId, specialIdResp, giftOptionalId);

                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "paymet_done_ok"), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }.execute();
                        }
                    });
                }
            }.execute();
        } catch (JSONException e) {
        }
    }

    @Override
    public void login() {

    }

    @Override
    public String[] PermissionsList(Context context) {
        Log.d("tttt", "TencentManager PermissionsList");
        // Collects only the permissions that are not yet granted, in a fixed order: fine location,
        // READ_SMS, SEND_SMS. If all three are granted, the result is an empty array.
        ArrayList<String> permList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //应用未被授予权限
            permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            //应用未被授予权限
            permList.add(Manifest.permission.READ_SMS);
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            //应用未被授予权限
            permList.add(Manifest.permission.SEND_SMS);
        }

        Log.d("tttt", "TencentManager PermissionsList " + permList.size());
        // The zero-length array only tells toArray the element type; toArray allocates a String[]
        // of the right size.
        String[] listperm = {};
        return permList.toArray(listperm);
    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void activityCreate(Activity activity) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread.
        handler = new Handler();
    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {
        YSDKApi.handleIntent(intent);
    }

    @Override
    public void activityStart(Activity activity) {
        Log.d("tttt", "activityStart");
        // Because of this guard, YSDK onCreate, the listener registration and the intent handling
        // run once for the lifetime of the singleton, for the first activity that starts.
        if (g_activity == null) {
            g_activity = activity;
            Log.d("tttt", "setUserListener");
            YSDKApi.onCreate(activity);
            // The user listener and the Bugly listener get two separate TencentCallback instances.
            YSDKApi.setUserListener(new TencentCallback());
            YSDKApi.setBuglyListener(new TencentCallback());
            // Passes on the launching intent so that YSDK also sees how the first activity was
            // started, not just later intents from activityNewIntent.
            YSDKApi.handleIntent(activity.getIntent());
            Log.d("tttt", "setBuglyListener");
        }
    }

    @Override
    public void OngetUserSummary() {

    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
    }

    @Override
    public void activityResume(Activity activity) {
        try {
            // Exceptions from the SDK are logged and dropped, so this callback never throws.
            YSDKApi.onResume(activity);
        } catch (Exception ex) {
            Log.d("tttt", "activityResume exception");
        }
    }

    @Override
    public void autoBind() {
        UserLoginRet userLoginRet = new UserLoginRet();
        // Unlike purchaseItem, this method reads the platform from the record's platform field
        // rather than from the return value.
        YSDKApi.getLoginRecord(userLoginRet);
        ThirdPartManager.ThirdPart thirdParty = null;
        // Platforms other than 1 (QQ) and 2 (WeiXin) report nothing to Unity.
        if( userLoginRet.platform == 1 ) {
            thirdParty = ThirdPartManager.ThirdPart.QQ;

        } else if ( userLoginRet.platform == 2 ) {
            thirdParty = ThirdPartManager.ThirdPart.WeiXin;
        }else{
            return;
        }

        // A failed login record still reports the platform, but with an empty openId, token and
        // nickname.
        if (userLoginRet.ret != 0) {
            UnityChatPlugin.notifyThirdPardLogin(thirdParty, "", "", "");
            return;
        }

        // The access token is sent to Unity as the auth code, for both QQ and WeiXin.
        String authCode = userLoginRet.getAccessToken();
        String openId = userLoginRet.open_id;
        String nickName = userLoginRet.nick_name;
        UnityChatPlugin.notifyThirdPardLogin(thirdParty, openId, authCode, nickName);
    }

    @Override
    public void activityPause(Activity activity) {
        try {
            // Exceptions are swallowed here just as they are in activityResume.
            YSDKApi.onPause(activity);
        } catch (Exception ex) {
            Log.d("tttt", "activityResume exception");
        }
    }

    public static boolean isLogin() {
        try {
            Log.d("tttt", "isLogin begin");
            UserLoginRet userLoginRet = new UserLoginRet();
            YSDKApi.getLoginRecord(userLoginRet);
            Log.d("tttt", "isLogin platform=" + userLoginRet.platform +
                            " ret =" + userLoginRet.ret);

            // Counts as logged in only with ret 0 on platform 1 or 2; any exception counts as
            // logged out.
            if (userLoginRet.ret == 0 && (userLoginRet.platform == 1 || userLoginRet.platform == 2)) {
                return true;
            }

            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    public void loginWeixin() {
        Log.d("tttt", "loginWeixin");
        // Logging out first clears any QQ or earlier session before the WeiXin login starts.
        YSDKApi.logout();
        YSDKApi.login(ePlatform.WX);
    }

    public void loginQQ() {
        Log.d("tttt", "loginQQ");
        // Logging out first clears any WeiXin or earlier session before the QQ login starts.
        YSDKApi.logout();
        YSDKApi.login(ePlatform.QQ);
    }

    @Override
    public void activityStop(Activity activity) {
        // Stop, restart and destroy are forwarded without the exception guard used for resume and
        // pause.
        YSDKApi.onStop(activity);
    }

    @Override
    public void activityRestart(Activity activity) {
        YSDKApi.onRestart(activity);
    }

    @Override
    public void activityDestroy(Activity activity) {
        YSDKApi.onDestroy(activity);
    }

    @Override
    public void OnReportData(int ext, String roleJson) {
    }

    @Override
    public boolean OnMoveTaskToBack() {
        // Finishes the current Unity activity and then ends the whole process with System.exit(0).
        UnityPlayer.currentActivity.finish();
        System.exit(0);
        return true;
    }
}
