package com.lorrotor.thirdpart;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrotor.androidplugin.UnityChatPlugin;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;

/**
 * AppAuth brings the Google sign-in's answer here. The authorization code goes on to the game's
 * login page (GoogleAccountLogin's login URL), which signs the player in and sets the UGPID cookie;
 * once a page has finished loading, GoogleAccountLogin.isLogin() reads that cookie and reports the
 * login to Unity. A sign-in that ends in an error is reported with empty strings.
 */
public class GoogleAuthCompletionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthorizationResponse response = AuthorizationResponse.fromIntent(getIntent());
        // No response means the sign-in failed or was cancelled; the exception in the intent says
        // which.
        if (response == null) {
            Log.d("tttt", "Google sign-in failed: " + AuthorizationException.fromIntent(getIntent()));
            UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Amazon, "", "", "");
            // Finishing keeps the empty activity off screen.
            finish();
            return;
        }
        final GoogleAccountLogin login = new GoogleAccountLogin();
        // The PKCE code verifier must go with the code, or the code cannot be redeemed for tokens.
        Uri page = Uri.parse(login.strGoogleAccountLoginURL).buildUpon()
                .appendQueryParameter("code", response.authorizationCode)
                .appendQueryParameter("code_verifier", response.request.codeVerifier)
                .build();
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Set before every isLogin() check, on each finished page including redirects; the
                // activity stays until isLogin() is true.
                login.isPageFinished = true;
                if (login.isLogin()) {
                    finish();
                }
            }
        });
        setContentView(webView);
        webView.loadUrl(page.toString());
    }
}
