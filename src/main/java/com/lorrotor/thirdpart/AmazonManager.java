/*
 * Connects the app to Amazon in-app purchasing and to an account login, and reports results to the
 * Unity side through UnityChatPlugin. Activity create, resume and pause are forwarded to the
 * shared Amazon PaymentManager singleton, and purchaseItem builds a JSON order and hands it to
 * that same singleton. getItemPrice asks PurchasingService for product data on up to 100 SKUs.
 * login, also reached through autoBind, runs a GoogleAccountLogin on a background thread. The
 * Login With Amazon listener classes chain authorization to a profile request and only log the
 * outcome or show a toast.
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

import com.amazon.device.iap.PurchasingService;
import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.amazon.identity.auth.device.authorization.api.AuthorizationListener;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.shared.APIListener;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.bill.PaymentManager;
import com.unity3d.player.UnityPlayer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonManager implements IThirdPart {


    private static final String TAG = "AmazonManager";
    private AmazonAuthorizationManager mAuthManager;
    /**
     * Public and static so other code can read them; autoBind logs id, and both start as empty
     * strings.
     */
    public static String id="";
    public static String  name="";
    private boolean mIsLoggedIn;
    private ProgressBar mLogInProgress;
    /**
     * Remembers the item id of the most recent purchaseItem call.
     */
    private String productId;

    private String token = "";
    private boolean isPay = false;
    /**
     * Static, so a single GoogleAccountLogin is created on the first login and then reused by
     * later logins and by every AmazonManager instance.
     */
    private static GoogleAccountLogin mGoogleAccountLogin;

    /**
     * Probes for the Amazon IAP class, so a build without that library reports unsupported instead
     * of failing later.
     */
    @Override
    public boolean isSupport()
    {
        try{
            Class.forName("com.amazon.device.iap.PurchasingService");
        }catch(ClassNotFoundException e){
            return false;
        }
        Log.d("tttt","AmazonManager isSupport true");
        return true;
    }

    @Override
    public void applicationInit(final Application app) {

    }

    @Override
    public void init(final Activity activity) {

    }


    @Override
    public void activityResume(Activity activity) {
        // Resume and pause go to PaymentManager.singletonAmazon(), the same instance that
        // purchaseItem drives.
        PaymentManager.singletonAmazon().onResume();
    }

    @Override
    public void activityPause(Activity activity) {
        PaymentManager.singletonAmazon().onPause();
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
        Log.d("tttt", "AmazonManager activityCreate");
        // The payment singleton gets onCreate here, ahead of the resume and pause calls that the
        // activity lifecycle delivers later.
        PaymentManager.singletonAmazon().onCreate();
    }
    @Override
    public void applicationAttachBaseContext(Application app, Context base) {
    }

    @Override
    public void activityDestroy(Activity activity) {

    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only logs; no purchase result is read from activity results.
        Log.d("tttt", "AmazonManager activityResult pay");
    }

    @Override
    public String[] PermissionsList(Context context) {
        // Requests no runtime permissions and returns null, not an empty array.
        return null;
    }

    @Override
    public void autoBind() {
        Log.d("tttt", "AmazonManager autoBind :"+id);
        // Auto-binding performs a full login; id is only logged and never used to skip the login.
        login();
    }

    @Override
    public void getItemPrice(ArrayList<String> itemList) {
        Log.d("tttt", "AmazonManager getItemPrice size:"+itemList.size());
        // The set drops duplicate SKUs, and the loop stops after adding index 99, so at most 100
        // entries are requested; e.g. a list of 150 adds indices 0 to 99, then breaks.
        Set<String> skus = new HashSet<String>();
        for (int i = 0; i < itemList.size(); i++) {
            Log.d("tttt", "AmazonManager getItemPrice "+itemList.get(i));
            skus.add(itemList.get(i));
            if (i > 98) {
                Log.d("tttt", "AmazonManager more than 100 SKUs");
                break;
            }
        }
        // The product data arrives asynchronously through the Amazon IAP service, not as a return
        // value here.
        PurchasingService.getProductData(skus);
    }

    private void doPay(String host, String orderId, final String itemId, String itemName, String price, String serverId, String extra) {


    }

    /**
     * List of Amazon login scopes to request.
     */
    private static final String[] APP_SCOPES = {"profile"};

    /**
     * Handles the callbacks of an Amazon authorization request.
     */
    private class AuthListener implements AuthorizationListener {
        /**
         * Called when authorization succeeds; requests the user's profile.
         *
         * @param bundle The authorization result.
         */
        @Override
        public void onSuccess(final Bundle bundle) {
            mAuthManager.getProfile(new ProfileListener());
        }

        /**
         * Called when authorization fails; logs the error.
         *
         * @param ae AuthError response.
         */
        @Override
        public void onError(final AuthError ae) {
            Log.e(TAG, "AuthError during authorization", ae);
        }

        /**
         * Called when the user cancels authorization.
         *
         * @param cause Contains why the request was cancelled.
         */
        @Override
        public void onCancel(final Bundle cause) {
            Log.e(TAG, "User cancelled authorization");
        }

    }

    /**
     * Receives the result of the getProfile call.
     */
    private class ProfileListener implements APIListener {
        /**
         * Called when getProfile succeeds. Logs the profile name and email,
         * or shows an error toast if no profile was returned.
         *
         * @param response The profile returned from the Login With Amazon
         *                 system.
         */
        @Override
        public void onSuccess(final Bundle response) {
                final Bundle profileBundle = response.getBundle(AuthzConstants.BUNDLE_KEY.PROFILE.val);
            if (profileBundle == null) {
                showAuthToast("Error retrieving profile information.\nPlease log in again");
            } else {
                final String name = profileBundle.getString(AuthzConstants.PROFILE_KEY.NAME.val);
                final String email = profileBundle.getString(AuthzConstants.PROFILE_KEY.EMAIL.val);

                // Name and email are only logged; this listener stores nothing and passes nothing
                // to Unity.
                String message = String.format("Welcome, %s!\n", name)+ String.format("Your email is %s\n", email);
                Log.d(TAG, "Profile Response: "+ message);

            }

        }

        /**
         * Called when getProfile fails; logs the error.
         *
         * @param ae AuthError.
         */
        @Override
        public void onError(final AuthError ae) {
            Log.e(TAG, ae.getMessage(), ae);
        }

    }

    /**
     * Displays toast messages on the screen.
     *
     * @param authToastMessage The message the user should see.
     */
    private void showAuthToast(final String authToastMessage) {
        // Uses the Unity player's current activity as the context, so that activity must be set
        // when a profile error arrives.
        final Toast toast = Toast.makeText(UnityPlayer.currentActivity, authToastMessage, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void login() {
        Log.d("tttt", "AmazonManager login");

        try {
                Log.d("tttt", "AmazonManager AsyncTask login");
                // The account login runs off the UI thread. Only a failure to start it is reported
                // back from here, as an empty login.
                AsyncTask<Void, Void, JSONObject> task = new AsyncTask<Void, Void, JSONObject>() {

                    @Override
                    protected JSONObject doInBackground(Void... params) {
                        try {
                            Log.d("tttt", "AmazonManager AsyncTask login doInBackground");
                            // Created lazily on the worker thread and kept in the static field for
                            // later logins.
                            if (mGoogleAccountLogin == null) {
                                mGoogleAccountLogin = new GoogleAccountLogin();
                            }
                            mGoogleAccountLogin.GoogleAccountLogin(UnityPlayer.currentActivity);

                            // The empty object only tells onPostExecute that no exception occurred
                            // and carries no data.
                            return new JSONObject();
                        } catch (Exception e) {
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(JSONObject result) {
                        if (result == null) {
                            // Reports the failure as an Amazon login whose three string values are
                            // all empty.
                            UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Amazon, "", "", "");
                        }
                    }
                };
                // doInBackground runs on an AsyncTask worker thread, and onPostExecute runs
                // afterwards on the UI thread.
                task.execute();
        } catch (Exception e) {
        }
    }

    public void onBackPressed() {
    }


    @Override
    public void purchaseItem(final String uin, final String serverId, final String itemId, final String itemName,  final String itemPrice, String specialItemId, final String optionalId) {
        Log.d("tttt", "AmazonManager purchaseItem");
        productId=itemId;

        String amazonHttpHost = UnityChatPlugin.HttpHost;

        try {
            new URL(amazonHttpHost).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try{
                JSONObject json = new JSONObject();
                // uin must be a decimal integer string, since parseInt turns it into a JSON number
                // while the other fields stay strings; itemId is sent as transactionType and
                // specialItemId as remark.
                json.put("uin", Integer.parseInt(uin));
                json.put("serverId", serverId);
                json.put("transactionType", itemId);
                json.put("remark", specialItemId);
                json.put("optionalId", optionalId);
                Log.d("tttt", "AmazonManager purchaseItem post str: "+json.toString());
                // The shared singleton's state is set to STATE_IDLE just before every doPayment
                // call, whatever state the previous payment left it in.
                PaymentManager.singletonAmazon().setState(PaymentManager.STATE_IDLE);
                PaymentManager.singletonAmazon().doPayment(json.toString(), false);

        }catch (JSONException e) {

        }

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

}
