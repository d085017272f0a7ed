/*
 * Signs the player in with the Amazon authorization API and sends an order request to the game
 * server. activityCreate builds the authorization manager from Unity's current activity and then
 * calls login. AuthListener and ProfileListener chain the two asynchronous steps: an authorize
 * result leads to a profile fetch, and the profile fills id and name, which autoBind later reports
 * to UnityChatPlugin. purchaseItem posts the order request on a background thread and passes the
 * server's reply to doPay on the UI thread.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.amazon.identity.auth.device.authorization.api.AuthorizationListener;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.shared.APIListener;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login and profile client built on the Amazon authorization API. id and name come from the
 * profile fetched after login; token is never assigned in this class and stays "".
 */
public class AmazonManager2 implements IThirdPart {
    private static final String TAG = "AmazonManager";
    /**
     * The scope list that login passes to authorize.
     */
    private static final String[] APP_SCOPES = {"profile"};
    /**
     * id and name start as "" and are overwritten only by ProfileListener. Bundle.getString
     * returns null for an absent key, so they may become null after a profile without those
     * fields.
     */
    private String id = "";
    private String token = "";
    private String name = "";

    private boolean mIsLoggedIn;
    /**
     * Set only in activityCreate. login dereferences it, so login before a successful
     * activityCreate throws NullPointerException.
     */
    private AmazonAuthorizationManager mAuthManager;
    private ProgressBar mLogInProgress;
    private boolean isPay = false;
    private String productId;

    /**
     * Probes the classpath reflectively, so this class loads even when the in-app purchasing
     * library is absent; only a missing class gives false.
     */
    public boolean isSupport() {
        try{
            Class.forName("com.amazon.device.iap.PurchasingService");
        }catch(ClassNotFoundException e){
            return false;
        }
        Log.d("tttt","AmazonManager isSupport true");
        return true;
    }
    public void init(Activity activity){
    };
    public void activityCreate(Activity activity){
        Log.d("tttt","AmazonManager activityCreate");
        try {
            // Built against Unity's current activity, not the activity argument. The catch treats
            // IllegalArgumentException as a bad or missing API key.
            mAuthManager = new AmazonAuthorizationManager(UnityPlayer.currentActivity, Bundle.EMPTY);
        } catch ( IllegalArgumentException e ) {
            Log.d("tttt","AmazonManager APIKey is incorrect or does not exist");
            showAuthToast( "APIKey is incorrect or does not exist." );
            Log.e( TAG, "Unable to Use Amazon Authorization Manager. APIKey is incorrect or does not exist.", e );
            // Returning here skips login, which would otherwise dereference the null manager.
            return;
        }
        // Sign-in starts as soon as the manager exists, with no user action.
        login();
    }
    public void activityNewIntent(Activity activity,Intent intent){
    }
    public void activityStart(Activity activity){
    }
    public void activityRestart(Activity activity){
    }
    public void activityResume(Activity activity){
    }
    public void activityPause(Activity activity){
    }
    public void activityStop(Activity activity){
    }
    public void activityDestroy(Activity activity){
    }
    public boolean OnMoveTaskToBack(){
        UnityPlayer.currentActivity.finish();
        System.exit(0);
        return true;
    }
    public void onBackPressed(){
    };
    public String[] PermissionsList(Context context){
        return null;
    }
    public void activityResult(Activity activity,int request, int response, Intent data){
    };
    public void applicationAttachBaseContext(Application application, Context base){
    };
    public void applicationInit(Application application){
    };
    public void getItemPrice(ArrayList<String> itemlist){

    };
    /**
     * Forwards whatever credentials are stored: empty until a login has fetched the profile.
     */
    public void autoBind(){
        UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Amazon,id,token,name);
    }
    public void OngetUserSummary(){
    };
    public void login(){
        Log.d("tttt","AmazonManager login");
        // Returns at once; the outcome arrives later through AuthListener.
        mAuthManager.authorize( APP_SCOPES, Bundle.EMPTY, new AuthListener() );
    }
    private class AuthListener implements AuthorizationListener {
        /* Authorization was completed successfully. */
        @Override
        public void onSuccess( Bundle response ) {
            // A successful authorization only leads to the profile request; nothing is stored
            // until ProfileListener runs.
            mAuthManager.getProfile( new ProfileListener() );
        }

        /* There was an error during the attempt to authorize the application. */
        @Override
        public void onError( AuthError ae ) {
            // Failures are only logged, so id and name keep whatever values they held before.
            Log.e( TAG, "AuthError during authorization", ae );
        }

        /* Authorization was cancelled before it could be completed. */
        @Override
        public void onCancel( Bundle cause ) {
            Log.e( TAG, "User cancelled authorization" );
        }
    }

    private class ProfileListener implements APIListener {
        @Override
        public void onSuccess( Bundle response ) {
            // The profile fields are nested in a sub-bundle under the PROFILE key.
            final Bundle profileBundle = response.getBundle( AuthzConstants.BUNDLE_KEY.PROFILE.val );

            // With no profile the player is asked to log in again, and id and name stay unchanged.
            if ( profileBundle == null ) {
                final Toast toast = Toast.makeText( UnityPlayer.currentActivity, "Error retrieving profile information.\nPlease log in again", Toast.LENGTH_LONG );
                toast.setGravity( Gravity.CENTER, 0, 0 );
                toast.show();
                return;
            }

            // These assignments are what later autoBind calls forward.
            id = profileBundle.getString( AuthzConstants.PROFILE_KEY.USER_ID.val );
            name = profileBundle.getString( AuthzConstants.PROFILE_KEY.NAME.val );
            final String email = profileBundle.getString( AuthzConstants.PROFILE_KEY.EMAIL.val );

            // The email is used only in this log message and is not stored.
            final String message = String.format( "Welcome, %s!\n", name )
                    + String.format( "Your email is %s\n", email );
            Log.d( TAG, "Profile Response: " + message );
        }

        /* There was an error during the attempt to get the profile. */
        @Override
        public void onError( AuthError ae ) {
            Log.e( TAG, ae.getMessage(), ae );
        }
    }
    private void showAuthToast( final String authToastMessage ) {
        final Toast toast = Toast.makeText( UnityPlayer.currentActivity, authToastMessage, Toast.LENGTH_LONG );
        toast.setGravity( Gravity.CENTER, 0, 0 );
        toast.show();
    }
    public void OnReportData(int i,String s){
    };
    public void purchaseItem(String uin, String serverId, String product, String productName, String productPrice, String special_product, String join_product){
        Log.d("tttt", "LetvManager purchaseItem");
        productId = product;
        // Fallback host, kept when HttpHost cannot be parsed as a URL.
        String host = "staging.example";
        try {
            URL serverUrl = new URL(UnityChatPlugin.HttpHost);
            host = serverUrl.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            final JSONObject jo = new JSONObject();
            // A non-numeric uin throws NumberFormatException, which the JSONException catch below
            // does not handle, so it reaches the caller.
            jo.put("uin", Integer.parseInt(uin));
            jo.put("serverId", serverId);
            jo.put("transactionType", product);
            jo.put("remark", special_product);
            jo.put("optionalId", join_product);
            // 请求服务器请求订单号
            Log.d("tttt","LetvManager purchaseItem post str: " + jo.toString());
            // Final copy, because host is reassigned above and the anonymous AsyncTask can capture
            // only effectively final locals.
            final String host1 = host;
            // The network call runs in doInBackground off the UI thread; onPostExecute then runs
            // on the UI thread.
            new AsyncTask<Void, Void, JSONObject>() {
                @Override
                protected JSONObject doInBackground(Void... params) {
                    try {
                        String url = UnityChatPlugin.HttpHost;
                        Log.d("tttt", "LetvManager getorderid url: " + url);
                        Log.d("tttt", "LetvManager getorderid url2: " + url);
                        // Any failure in sending or in parsing the reply returns null.
                        String res = new Http.HttpBuilder(url).appendQueryString("r", "pay/letv/getorderid")
                                .body(jo.toString().getBytes("utf-8")).post();
                        return new JSONObject(res);
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(JSONObject jo) {
                    // A null reply ends the purchase without notifying the player.
                    if (jo == null) return;
                    Log.d("tttt", "LetvManager call doSdkPay");
                    // The entire server reply travels on as extInfo; optString yields "" for a
                    // missing item or orderId.
                    String extInfo = jo.toString();
                    String item = jo.optString("item");
                    String orderId = jo.optString("orderId");
                    doPay(host1, orderId, item, productName, productPrice, serverId, extInfo);
                }
            }.execute();
        } catch (JSONException e1) {
        }
    }
    private void doPay(String host, String orderId, final String product, String productName, String productPrice, String serverId, String extInfo) {

    }
}
