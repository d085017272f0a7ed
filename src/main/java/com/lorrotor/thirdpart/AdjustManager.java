/*
 * Starts the Adjust attribution SDK and relays its deeplink, session and attribution events to
 * UnityChatPlugin as JSON strings. applicationInit picks the app token from the distribution
 * channel and stores it in the shared static adjust_app_token. It then registers three listeners
 * and calls Adjust.onCreate. activityResume and activityPause forward to Adjust.onResume and
 * Adjust.onPause, while the remaining lifecycle, login and payment hooks do nothing here.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.adjust.sdk.imei.AdjustImei;
import com.adjust.sdk.oaid.AdjustOaid;
import com.lorrotor.androidplugin.UnityChatPlugin;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustManager implements IThirdPart {
    /**
     * Holds the token chosen in applicationInit and keeps this placeholder until that method runs.
     */
    public static String adjust_app_token = "ADJUST_APP_TOKEN_DEFAULT";

    /**
     * Detects the SDK by loading its main class by name, so a build without the Adjust library
     * reports false instead of failing on first use.
     */
    @Override
    public boolean isSupport()
    {
        try{
            Class.forName("com.adjust.sdk.Adjust");
        }catch(ClassNotFoundException e){
            return false;
        }
        return true;
    }

    @Override
    public void applicationInit(final Application app) {
        String appToken="ADJUST_APP_TOKEN_MAIN";//amazon
        String channelName = UnityChatPlugin.getChannelName(app);
        // Only the changyoufun channel gets its own token; amazon, mena and any unrecognised
        // channel all end up with the main token.
        if(channelName.equals("amazon"))
        {
            appToken = "ADJUST_APP_TOKEN_MAIN";
        }
        else if(channelName.equals("mena"))
        {
            appToken ="ADJUST_APP_TOKEN_MAIN";
        }
        else if(channelName.equals("changyoufun"))
        {
            appToken ="ADJUST_APP_TOKEN_CHANGYOUFUN";
        }
        else
        {
            appToken ="ADJUST_APP_TOKEN_MAIN";
        }
        AdjustManager.adjust_app_token = appToken;

        // Always reports to the production environment; no branch selects the sandbox.
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(app, appToken, environment);
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
                public boolean launchReceivedDeeplink(Uri deeplink) {
                if (null != deeplink) {
                    String deeplinkinfo = deeplink.toString();

                    Log.e("DeepLink", "ReceivedDeeplink: " + deeplinkinfo);
                    JSONObject info = new JSONObject();
                    try {
                        info.put("deeplink", deeplinkinfo);

                    }catch (final JSONException e) {
                        e.printStackTrace();
                    }
                    // The payload has the single key deeplink, and it is sent even if the put
                    // failed, as an empty object.
                    UnityChatPlugin.UpdateAdjustInfo(info.toString());
                }
                return true; // let the SDK launch the deeplink
            }
        });
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData){

                JSONObject info = new JSONObject();
                try {
                    // With no attribution known yet, the callback returns before building the
                    // payload, so Unity gets no update for this session.
                    if(Adjust.getAttribution()==null)
                    {
                        return;
                    }

                    // adid comes from the session response, while the three tracker fields come
                    // from the SDK's current attribution.
                    info.put("adid", sessionSuccessResponseData.adid);
                    info.put("trackerToken", Adjust.getAttribution().trackerToken);
                    info.put("trackerName", Adjust.getAttribution().trackerName);
                    info.put("clickLabel", Adjust.getAttribution().clickLabel);

                }catch (final JSONException e) {
                    e.printStackTrace();
                }

                UnityChatPlugin.UpdateAdjustInfo(info.toString());

            }
        });
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution){
                JSONObject info = new JSONObject();
                try {
                    // Values are read back from Adjust rather than from the attribution argument,
                    // giving the same four keys as the session listener: adid, trackerToken,
                    // trackerName and clickLabel.
                    info.put("adid", Adjust.getAdid());
                    info.put("trackerToken", Adjust.getAttribution().trackerToken);
                    info.put("trackerName", Adjust.getAttribution().trackerName);
                    info.put("clickLabel", Adjust.getAttribution().clickLabel);
                }catch (final JSONException e) {
                    e.printStackTrace();
                }
                UnityChatPlugin.UpdateAdjustInfo(info.toString());
            }
        });

        // For changyoufun builds, IMEI and OAID reading are switched on before Adjust.onCreate
        // starts the SDK with this config.
        if(channelName.equals("changyoufun"))
        {
            AdjustImei.readImei();
            AdjustOaid.readOaid(app);
        }
        Adjust.onCreate(config);
    }

    @Override
    public void init(final Activity activity) {

    }

    @Override
    public void activityResume(Activity activity) {
        // Paired with Adjust.onPause so the SDK sees when the activity enters and leaves the
        // foreground, which it uses to track sessions.
        Adjust.onResume();
    }

    @Override
    public void activityPause(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void activityStart(Activity activity) {
        //do nothing
    }

    @Override
    public void activityStop(Activity activity) {
        //do nothing
    }

    @Override
    public void activityRestart(Activity activity) {
        //do nothing
    }

    @Override
    public void activityCreate(Activity activity) {

    }
    @Override
    public void applicationAttachBaseContext(Application app, Context base) {
        //do nothing
    }

    @Override
    public void activityDestroy(Activity activity) {

    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public String[] PermissionsList(Context context) {
        // Requests no runtime permissions and returns null rather than an empty array, so callers
        // must handle null.
        return null;
    }

    @Override
    public void autoBind() {

    }

    @Override
    public void purchaseItem(String uin, String serverId, String itemId, String itemName, String itemPrice, String specialItemId, final String optionalId) {

    }

    @Override
    public void getItemPrice(ArrayList<String> itemList) {

    }

    @Override
    public boolean OnMoveTaskToBack()
    {
        // Returns false, so this integration does not handle moving the task to the back.
        return false;
    }

    @Override
    public void OnReportData(int nType, String strJson) {

    }

    @Override
    public void OngetUserSummary() {

    }

    @Override
    public void login() {

    }
}
