/*
 * Drives a Google sign-in through AppAuth in a Custom Tab and keeps the login state in WebView
 * cookies. The setup method GoogleAccountLogin gets a service configuration, which is either
 * already stored, built from static endpoints or fetched by discovery. initializeClient then sets
 * the client ID and moves to the UI thread to build the request, the authorization service and the
 * browser warm-up. A single-thread executor runs the warm-up and then doAuth, and a latch passes
 * the finished Custom Tabs intent from one to the other. Separately, isLogin reads a UGPID cookie,
 * and loginSuccess records the id in a cookie, in AmazonManager and to the Unity plugin.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.browser.customtabs.CustomTabsIntent;

import com.lorrotor.androidplugin.UnityChatPlugin;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserMatcher;

public class GoogleAccountLogin {
    static final String TAG = "tttt";
    private GoogleLoginProcessDialog _progressDlg = null;
    private static final String EXTRA_FAILED = "failed";
    public boolean isPageFinished = false;
    public String googlePlusID = "";
    public String googleName = "";
    /**
     * Only the part before '?' is used, as the cookie URL in isLogin and loginSuccess.
     */
    String strGoogleAccountLoginURL = "https://login.example/index.php?r=game/Google";
    private final AtomicReference<String> mClientId = new AtomicReference();
    private final AtomicReference<AuthorizationRequest> mAuthRequest = new AtomicReference();
    private final AtomicReference<CustomTabsIntent> mAuthIntent = new AtomicReference();
    /**
     * Each warm-up replaces this with a fresh latch, so doAuth waits for the intent of the current
     * request and not an earlier one.
     */
    private CountDownLatch mAuthIntentLatch = new CountDownLatch(1);
    private BrowserMatcher mBrowserMatcher = AnyBrowserMatcher.INSTANCE;
    public Activity activity;

    private GoogleAuthStateManager mAuthStateManager;
    private GoogleAuthConfiguration mConfiguration;
    private AuthorizationService mAuthService;
    /**
     * Single-threaded, so tasks run one at a time in the order they are submitted; a warm-up
     * queued before doAuth therefore finishes before doAuth starts.
     */
    private ExecutorService mExecutor;

    /**
     * This is a void method, not a constructor, so it must be called explicitly after
     * construction, before any other method uses activity, the managers or the executor. The
     * executor is created before initializeAppAuth because the discovery callback submits work to
     * it.
     */
    protected void GoogleAccountLogin(Activity activity) {
        this.activity = activity;
        this.mExecutor = Executors.newSingleThreadExecutor();
        this.mAuthStateManager = GoogleAuthStateManager.getInstance(activity);
        this.mConfiguration = GoogleAuthConfiguration.getInstance(activity);
        this.initializeAppAuth();
    }

    protected void setProgressMessage(String msg) {
        if(this._progressDlg != null) {
            this._progressDlg.setMessage(msg);
        }
    }

    protected void showProcessDlg() {
        if(this._progressDlg != null) {
            return;
        }

        this._progressDlg = new GoogleLoginProcessDialog(activity);
        // Clearing the field on dismiss lets the next call create a new dialog, whether the dialog
        // was closed by the user or by removeProgressDlg.
        this._progressDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                GoogleAccountLogin.this._progressDlg = null;
            }
        });

        // Any failure from show is ignored, but the field stays set, so later calls return early
        // until removeProgressDlg clears it.
        try {
            this._progressDlg.show();
        } catch (Throwable e) {
        }
    }

    protected void removeProgressDlg() {
        if(this._progressDlg != null) {
            try {
                this._progressDlg.dismiss();
            } catch (Throwable e) {

            }
            // Cleared even if dismiss threw, so a failed dismiss does not block a later
            // showProcessDlg.
            this._progressDlg = null;
        }
    }

    public void doLogout(){
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes cookies for every site, not only the login site, so UGPID and LOCAL_UGPID are
        // both gone and isLogin returns false until they are set again.
        cookieManager.removeAllCookie();
        Log.d(TAG, "Logout, clear all cookie");
    }

    /**
     * Returns true only when a cookie entry with "UGPID=" yields an id longer than five
     * characters, after loginSuccess has reported it.
     */
    public boolean isLogin(){
        Log.d(TAG, "isLogin");
        String url = this.strGoogleAccountLoginURL;
        int idx = url.indexOf("?");
        // The cookie lookup uses the URL without its query. This depends on the login URL
        // containing '?': otherwise indexOf returns -1 and substring throws.
        String urlCookie =  url.substring(0, idx);

        String cookies = CookieManager.getInstance().getCookie(urlCookie);
        Log.d(TAG, "Login Cookie is: " + cookies);
        if (cookies != null && cookies.contains("UGPID="))
        {
            Pattern pattern = Pattern.compile(";");
            // Example: "a=1; UGPID=abc123" splits into "a=1" and " UGPID=abc123", and the second
            // entry yields "abc123", six characters, which counts as logged in. An entry named
            // LOCAL_UGPID, as written by loginSuccess, also contains "UGPID=" and matches the same
            // way.
            String [] cookieEntries = pattern.split(cookies);
            int size = cookieEntries.length;
            for (int i = 0; i < size; i++)
            {
                if (cookieEntries[i].contains("UGPID="))
                {
                    // Takes everything after the first '=' in the entry, so a value that itself
                    // contains '=' is kept whole.
                    String id = cookieEntries[i].substring(cookieEntries[i].indexOf("=") + 1,cookieEntries[i].length());

                    if (id.length() > 5)
                    {
                        this.googlePlusID = id;
                        loginSuccess();
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    private void loginSuccess(){
        Log.d(TAG, "loginSuccess, google_plus_id: " + this.googlePlusID);
        // Publishes the id and name through static fields of AmazonManager before Unity is
        // notified.
        AmazonManager.id = this.googlePlusID;
        AmazonManager.name = this.googleName;
        String url = this.strGoogleAccountLoginURL;
        int idx = url.indexOf("?");
        String urlCookie =  url.substring(0, idx);
        CookieManager cookieManager = CookieManager.getInstance();
        // The far-future expiry keeps the cookie across sessions until cookies are cleared, as
        // doLogout does.
        String cookie = "LOCAL_UGPID=" + this.googlePlusID + "; expires=Thu, 01-Jan-2170 00:00:01 GMT";
        cookieManager.setCookie(urlCookie, cookie);
        // Reports the login with the ThirdPart.Amazon tag, the id, an empty second string and the
        // name.
        UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Amazon, this.googlePlusID, "", this.googleName);
    }

    public void debug(){
    }

    private String getLoginHint()
    {
        return "Evony";
    }

    private void initializeAppAuth() {
        Log.i(TAG,  "Initializing AppAuth");
        // A configuration already held by the auth state manager is reused, and both setup
        // branches below are skipped.
        AuthorizationServiceConfiguration serviceConfig = mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration();
        if (serviceConfig != null) {
            Log.i(TAG,  "auth config already established");
            this.initializeClient();
        } else {
            // With no discovery URI, the endpoints come from the static configuration. Otherwise
            // discovery runs asynchronously against the fixed Google issuer, not against the
            // configured discovery URI.
            if(mConfiguration.getDiscoveryUri() == null) {
                Log.i(TAG,  "Creating auth config from res/raw/auth_config.json : " + mConfiguration.getDiscoveryUri());
                Log.d(TAG,  "getAuthEndpointUri : " + mConfiguration.getAuthEndpointUri());
                Log.d(TAG,  "getAuthEndpointUri : " + mConfiguration.getTokenEndpointUri());
                AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(mConfiguration.getAuthEndpointUri(), mConfiguration.getTokenEndpointUri());
                mAuthStateManager.replace(new AuthState(config));
                this.initializeClient();
            } else {
                Log.i(TAG,  "Retrieving OpenID discovery doc");
                AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse("https://accounts.google.com"), new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
                    public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration config, AuthorizationException ex) {
                        // On failure only a log is written, so no client, request or browser flow
                        // is started.
                        if(ex != null) {
                            Log.d(TAG, "Failed to retrieve configuration for " + ex);
                        } else {
                            Log.d("serviceConfiguration", config.toJsonString());
                            mAuthStateManager.replace(new AuthState(config));
                            // From the discovery callback, initializeClient runs on the executor,
                            // and it posts its own work to the UI thread.
                            mExecutor.submit( new Runnable() {
                                public void run() {
                                    initializeClient();
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    private void initializeClient() {
        // Without a static client ID nothing further happens, so no request or authorization flow
        // is created.
        if(mConfiguration.getClientId() != null) {
            Log.i(TAG,  "Using static client ID: " + mConfiguration.getClientId());
            this.mClientId.set(mConfiguration.getClientId());
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    initializeAuthRequest();
                }
            });
        }
    }

    /**
     * Order matters: the request must exist before warm-up reads it, and the service must exist
     * before warm-up builds the intent from it. The previous request's service is disposed, and
     * doAuth runs on the worker after warm-up, so the UI thread is free for the browser binding.
     */
    private void initializeAuthRequest() {
        this.createAuthRequest(this.getLoginHint());
        if(this.mAuthService != null) {
            this.mAuthService.dispose();
        }
        this.mAuthService = this.createAuthorizationService();
        this.warmUpBrowser();
        this.displayAuthOptions();
        this.mExecutor.execute(new Runnable() {
            public void run() {
                doAuth();
            }
        });
    }

    private void createAuthRequest(String loginHint) {
        Log.i(TAG,  "Creating auth request for login hint: " + loginHint);
        // Asks for the authorization code response type with the configured redirect URI and
        // scope. It uses the service configuration stored by initializeAppAuth and the client ID
        // set by initializeClient.
        AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(this.mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration(), this.mClientId.get(), "code", this.mConfiguration.getRedirectUri()).setScope(this.mConfiguration.getScope());
        // getLoginHint returns a fixed non-empty hint, so on this path the hint is always set.
        if(!TextUtils.isEmpty(loginHint)) {
            authRequestBuilder.setLoginHint(loginHint);
        }

        this.mAuthRequest.set(authRequestBuilder.build());
    }

    private AuthorizationService createAuthorizationService() {
        Log.i(TAG,  "Creating authorization service");
        AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
        // Any browser is accepted, and the connection builder comes from the configuration.
        builder.setBrowserMatcher(this.mBrowserMatcher);
        builder.setConnectionBuilder(this.mConfiguration.getConnectionBuilder());
        return new AuthorizationService(this.activity, builder.build());
    }

    private void displayAuthOptions() {
        // Only logs the endpoint and whether it came from discovery; no state changes.
        AuthState state = this.mAuthStateManager.getCurrent();
        AuthorizationServiceConfiguration config = state.getAuthorizationServiceConfiguration();
        String authEndpointStr;
        if(config.discoveryDoc != null) {
            authEndpointStr = "Discovered auth endpoint: \n";
        } else {
            authEndpointStr = "Static auth endpoint: \n";
        }

        authEndpointStr = authEndpointStr + config.authorizationEndpoint;
        Log.d("authEndpointStr", authEndpointStr);
        state.getLastRegistrationResponse();
        Log.d("clientIdStr", authEndpointStr);
    }

    /**
     * Blocks the calling thread, here the worker, until warm-up has stored the custom tab
     * intent; an interrupt proceeds with whatever intent is set, possibly null.
     */
    private void doAuth() {
        try {
            this.mAuthIntentLatch.await();
        } catch (InterruptedException e) {
            Log.w(TAG, "Interrupted while waiting for auth intent");
        }

        // Completion is delivered to GoogleAuthCompletionActivity through a PendingIntent built
        // from Unity's current activity.
        Intent completionIntent = new Intent(UnityPlayer.currentActivity, GoogleAuthCompletionActivity.class);
        Intent cancelIntent = new Intent(UnityPlayer.currentActivity, GoogleAuthCancelActivity.class);
        cancelIntent.putExtra(EXTRA_FAILED, true);
        cancelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.mAuthService.performAuthorizationRequest(this.mAuthRequest.get(), PendingIntent.getActivity(UnityPlayer.currentActivity, 0, completionIntent, 0), null, this.mAuthIntent.get());
    }

    private void warmUpBrowser() {
        // Resetting the latch here, before the task is queued, is what ties doAuth's wait to this
        // warm-up.
        this.mAuthIntentLatch = new CountDownLatch(1);
        this.mExecutor.execute(new Runnable() {
            public void run() {
                Log.i(GoogleAccountLogin.TAG, "Warming up browser instance for auth request");
                Log.d("warmUpBrowser", "jsonSerializeString" + mAuthRequest.get().jsonSerializeString());
                Log.d("warmUpBrowser", "toUri" + mAuthRequest.get().toUri());
                // The request and the service are read when the task runs, so both must already be
                // set when warmUpBrowser is called, as initializeAuthRequest ensures.
                CustomTabsIntent.Builder intentBuilder = mAuthService.createCustomTabsIntentBuilder(mAuthRequest.get().toUri());
                mAuthIntent.set(intentBuilder.build());
                // Counting down only after the intent is stored guarantees that doAuth sees the
                // intent once its wait returns.
                mAuthIntentLatch.countDown();
            }
        });
    }

    /**
     * Disposes the current service and clears the request and the intent, so a later flow must
     * rebuild both through createAuthRequest and warmUpBrowser before doAuth.
     */
    private void recreateAuthorizationService() {
        if(this.mAuthService != null) {
            Log.i(TAG,  "Discarding existing AuthService instance");
            this.mAuthService.dispose();
        }

        this.mAuthService = this.createAuthorizationService();
        this.mAuthRequest.set(null);
        this.mAuthIntent.set(null);
    }

}
