/*
 * Connects the TT SDK singleton (TTSDKV2) to the Unity game. Activity lifecycle events are
 * forwarded to the SDK. activityCreate initialises it, and on success it registers a logout
 * listener and starts login. Login results are pushed to Unity through
 * UnityChatPlugin.notifyThirdPardLogin. Payment takes two stages: purchaseItem asks the game
 * server for an order on a background AsyncTask, then onPostExecute hands the reply to doSdkPay,
 * which builds a PayInfo and calls the SDK's pay. The id field is the state shared by the login,
 * logout and autoBind paths.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;
import com.wett.cooperation.container.SdkCallback;
import com.wett.cooperation.container.TTSDKV2;
import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The id, token and name start empty and only id is ever filled (on a successful login, and emptied
 * again on logout); token and name stay empty when passed to Unity.
 */
public class TTManager implements IThirdPart
{
    private String id = "";
    private String token = "";
    private String name = "";

    @Override
    public void activityCreate(final Activity activity)
    {
        Log.d("tttt","TTManager activityCreate");
        GameInfo gameInfo = new GameInfo();
        // The callback continues setup only for code 0. Any other code reports the current id,
        // token and name to Unity, which are all empty at startup.
        TTSDKV2.getInstance().init(activity, gameInfo, true, 1, new SdkCallback<String>() {
            @Override
            protected boolean onResult(int code, String message) {
                if(code == 0)
                {
                    Log.d("tttt","init成功");
                    // The SDK's onCreate is forwarded from inside the init callback, so it runs
                    // only after init succeeds rather than directly in activityCreate.
                    TTSDKV2.getInstance().onCreate(activity);
                    // On a successful logout the listener clears id and sends three empty strings
                    // to Unity. On failure it only shows a toast with the code and message.
                    TTSDKV2.getInstance().setLogoutListener(new SdkCallback<String>() {
                        @Override
                        protected boolean onResult(int code, String message) {
                            if (code == 0)
                            {
                                Toast.makeText(activity, "登出成功", Toast.LENGTH_SHORT).show();
                                id = "";
                                UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.TT, "", "", "");

                            }
                            else
                            {
                                Toast.makeText(activity, "登出失败 i=" + code + " s=" + message, Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }
                    });
                    // Login starts automatically right after a successful init. login uses
                    // UnityPlayer.currentActivity, not the activity passed in here.
                    login();

                }
                else
                {
                    Log.e("tttt","init失败");
                    UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.TT,id,token,name);
                }
                return false;
            }
        });

    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        TTSDKV2.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void activityDestroy(Activity activity)
    {
        TTSDKV2.getInstance().onDestroy(activity);
    }

    @Override
    public void activityStop(Activity act)
    {
        TTSDKV2.getInstance().onStop(act);
    }

    @Override
    public void activityStart(Activity act)
    {

    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {
        TTSDKV2.getInstance().onNewIntent(intent);
    }

    /**
     * Pause hides the floating view. Resume shows it again only while the SDK reports a login, so
     * it stays hidden before the first login.
     */
    @Override
    public void activityPause(Activity act)
    {
        TTSDKV2.getInstance().onPause(act);
        TTSDKV2.getInstance().hideFloatView(act);

    }

    @Override
    public void activityResume(Activity act)
    {
        TTSDKV2.getInstance().onResume(act);
        if (TTSDKV2.getInstance().isLogin()) {
            TTSDKV2.getInstance().showFloatView(act);
        }

    }

    @Override
    public void activityRestart(Activity act)
    {
        TTSDKV2.getInstance().onRestart(act);
    }

    @Override
    public void applicationAttachBaseContext(Application androidApplication, Context context) {

    }

    @Override
    public void applicationInit(Application androidApplication) {
        // prepare runs at application start, before activityCreate reaches init.
        TTSDKV2.getInstance().prepare(androidApplication);

    }

    @Override
    public void autoBind()
    {
        // Re-sends the current state. id is empty unless a login has succeeded since start or the
        // last logout.
        UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.TT, id, token,name);
    }

    /**
     * Fills a PayInfo from the player data in UnityChatPlugin.myself and from the item arguments.
     * itemPrice must be an integer string: "600" gives a cpFee of 600, while "6.00" or a
     * non-numeric value makes Integer.parseInt throw, and nothing here catches it.
     */
    protected  void doSdkPay(final String host,final String orderId, String itemId,String itemName, String itemPrice, String remark)
    {
        Log.d("tttt","doSdkPay orderId: "+ orderId +" itemId: "+itemId+" itemName: "+itemName);
        // 调用支付需要的参数对象
        PayInfo payInfo = new PayInfo();
        payInfo.setRoleId(String.valueOf(UnityChatPlugin.myself.UserId));
        payInfo.setRoleName(UnityChatPlugin.myself.Name);
        payInfo.setBody(itemName);
        payInfo.setCpFee(Integer.parseInt(itemPrice));
        payInfo.setCpTradeNo(orderId);
        payInfo.setServerName(String.valueOf(UnityChatPlugin.myself.ServerId));
        payInfo.setExInfo("扩展信息");
        payInfo.setSubject(itemName);
        payInfo.setPayMethod("ALL");
        // The server callback address is https, the host from purchaseItem, then the path
        // /pay/TT/deliver.
        payInfo.setCpCallbackUrl("https://"+host+"/pay/TT/deliver");
        // Epoch milliseconds at the moment the request is built.
        payInfo.setChargeDate(new Date().getTime()); // 设置支付时间，格式为：毫秒
        // The result is shown to the player only as a toast. This callback returns true, while the
        // others here return false.
        TTSDKV2.getInstance().pay(UnityPlayer.currentActivity ,payInfo,new SdkCallback<String>() {
            @Override
            protected boolean onResult(int code, String message) {
                if (code == 0)
                    Toast.makeText(UnityPlayer.currentActivity, "支付成功", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(UnityPlayer.currentActivity, "支付失败", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @Override
    public void getItemPrice(ArrayList<String> goodsList)
    {
    }

    @Override
    public void init(Activity activity)
    {
        Log.d("tttt", "TTManager init");


    }

    @Override
    public boolean OnMoveTaskToBack()
    {
        // Returns true at once. The process ends later, inside the uninit callback: whatever
        // resultCode arrives, it finishes the current activity and calls System.exit(0).
        TTSDKV2.getInstance().uninit(
                UnityPlayer.currentActivity,
                new SdkCallback<String>() {
                    @Override
                    protected boolean onResult(int resultCode, String message) {
                        Toast.makeText(
                                UnityPlayer.currentActivity,
                                "结束游戏", Toast.LENGTH_SHORT)
                                .show();
                        UnityPlayer.currentActivity.finish();
                        System.exit(0);
                        return false;
                    }
                });
        return true;
    }

    @Override
    public void OnReportData(int eventId, String data)
    {

    }

    @Override
    public void OngetUserSummary()
    {
        // Builds the extension as a JSON object with the keys Vip and partyName. Vip is stored as
        // a string, so a Vip of 3 becomes "3".
        Map<String,String> map = new ArrayMap<>();
        map.put("Vip",String.valueOf(UnityChatPlugin.myself.Vip));
        map.put("partyName",UnityChatPlugin.myself.GuildName);
        String extension = new JSONObject(map).toString();

        // Server id, user id and name are all passed as strings.
        TTSDKV2.getInstance().submitGameRoleInfo(UnityPlayer.currentActivity
                ,String.valueOf(UnityChatPlugin.myself.ServerId)
                , String.valueOf(UnityChatPlugin.myself.UserId)
                , String.valueOf(UnityChatPlugin.myself.Name)
                , 1
                , extension);

    }

    @Override
    public void login()
    {
        Log.d("tttt", "TTManager login");
        // On success the callback stores the SDK uid in id. The session is logged only as present
        // or absent, never by value, and gameid is fetched only for logging.
        TTSDKV2.getInstance().login(UnityPlayer.currentActivity,new SdkCallback<String>() {
            @Override
            protected boolean onResult(int code, String message) {
                if(code == 0)
                {
                    Toast.makeText(UnityPlayer.currentActivity, "登录成功", Toast.LENGTH_SHORT).show();
                    String gameid = TTSDKV2.getInstance().getGameId();
                    id = TTSDKV2.getInstance().getUid();
                    String session = TTSDKV2.getInstance().getSession();
                    Log.d("tttt", "uid=" + id);
                    Log.d("tttt", "session received=" + (session != null));
                    Log.d("tttt", "gameid=" + gameid);
                    // token and name are never filled, so Unity receives them empty.
                    UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.TT,id,token,name);

                }
                else
                {
                    Toast.makeText(UnityPlayer.currentActivity, "登录失败 i=" + code + " s=" + message, Toast.LENGTH_SHORT).show();
                    // Unity is notified on failure as well, with the previous id, which is empty
                    // if no login has succeeded since start or the last logout.
                    UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.TT,id,token,name);

                }
                return false;
            }
        });

    }

    @Override
    public boolean isSupport()
    {
        // Reports whether the TT SDK class is on the classpath. A missing class gives false.
        try
        {
            Class.forName("com.wett.cooperation.container.TTSDKV2");
            return true;
        }
        catch (ClassNotFoundException ignored)
        {

        }
        return false;
    }



    @Override
    public String[] PermissionsList(Context context) {
        // Returns null rather than an empty array.
        return null;
    }

    public void purchaseItem(final String uin, final String serverId, final String itemId, final String itemName, final String itemPrice, final String specialItemId,final String optionalId)
    {
        // Only the host part of UnityChatPlugin.HttpHost is kept; URL.getHost drops the scheme,
        // port and path. If the URL is malformed, a fixed fallback host is used instead.
        String host;
        try {
            URL url = new URL(UnityChatPlugin.HttpHost);
            host = url.getHost();

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            host = "mobile-dev.example";
        }


        // If building the request throws JSONException, nothing is sent and the player sees no
        // message.
        try {
            final JSONObject jo = new JSONObject();
            // uin must parse as an int. A non-numeric uin throws NumberFormatException, which is
            // not a JSONException and so leaves this method.
            jo.put("uin", Integer.parseInt(uin));
            jo.put("serverId", serverId);
            // itemId is sent as transactionType and specialItemId as remark.
            jo.put("transactionType", itemId);
            jo.put("remark", specialItemId);
            jo.put("optionalId", optionalId);
            final String finalHost = host;
            // doInBackground posts the JSON body as UTF-8 to HttpHost with the query
            // r=pay/TT/getorderid. onPostExecute then runs on the main thread, where toasts and
            // the SDK call are made.
            new AsyncTask<Void, Void, JSONObject>() {
                @Override
                protected JSONObject doInBackground(Void... params) {
                    try {
                        String reply = new Http.HttpBuilder(UnityChatPlugin.HttpHost)
                                .appendQueryString("r", "pay/TT/getorderid")
                                .body(jo.toString().getBytes("utf-8")).post();

                        Log.d("TAG", "ret:" + reply);
                        // Any network or parse error yields null, and onPostExecute then tells the
                        // player the payment failed.
                        return new JSONObject(reply);
                    } catch (Exception ignored) {
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(JSONObject result) {
                    Log.d("TAG", "onPostExecute");
                    if (result == null) {
                        Toast.makeText(UnityPlayer.currentActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String extInfo = result.toString();
                    // optString returns an empty string for a missing key. The whole reply is
                    // passed on as extInfo, while itemName and itemPrice come from the original
                    // call, not from the server.
                    String itemId = result.optString("item");
                    String orderId = result.optString("orderId");
                    doSdkPay(finalHost, orderId, itemId, itemName, itemPrice, extInfo);
                }
            }.execute();
        } catch (JSONException ignored) {
        }

    }

}
