/*
 * Walks the login chain one activity at a time. It registers a browser with Robolectric's package
 * manager, drains started-activity intents until the next activity in the chain appears, and
 * builds that activity by hand. The appAuth field carries the AuthorizationManagementActivity from
 * loginOpensGoogle to googleRedirects, so googleRedirects only works after loginOpensGoogle in the
 * same test. Results are read from the Unity messages whose method is notifyThirdPardLogin and
 * whose payload names Amazon.
 */
package com.lorrotor.thirdpart;

import static com.lorrotor.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.lorrotor.androidplugin.UnityActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Amazon channel's account login: AmazonManager.login → GoogleAccountLogin (AppAuth opens the
 * browser at Google) → Google's redirect → GoogleAuthCompletionActivity → the game's login page →
 * the login reported to Unity. The browser and Google are played by the test. AppAuth's activities
 * are looked up by name: their superclass (appcompat) is only on the run-time classpath.
 * AmazonManager2 logs in with Login with Amazon instead.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleAccountLoginTest {
    private Application app;
    private ActivityController<UnityActivity> controller;
    private static final String APPAUTH = "net.openid.appauth.";
    /**
     * Set by loginOpensGoogle and reused by googleRedirects, so the redirect reaches the same
     * activity instance that opened the browser.
     */
    private ActivityController<? extends Activity> appAuth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A browser that opens http(s) links, which AppAuth looks for.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        // The filter takes VIEW intents in the browsable category for both http and https, so the
        // browser qualifies for either scheme.
        browser.filter = new IntentFilter(Intent.ACTION_VIEW);
        browser.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        browser.filter.addDataScheme("http");
        browser.filter.addDataScheme("https");
        // The query intent carries an empty http URI; the ResolveInfo registered for it is what
        // the package manager returns when it is asked for browsers.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), browser);
        // The browser's package is installed with a signature as well, so a lookup of its package
        // info finds it and not just its resolve entry.
        PackageInfo browserPackage = new PackageInfo();
        browserPackage.packageName = "com.example.browser";
        browserPackage.signatures = new Signature[] {new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(browserPackage);

        controller = Robolectric.buildActivity(UnityActivity.class).setup();
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void tearDown() {
        // The profile is static, so it is cleared here to keep the Login with Amazon profile out
        // of other tests.
        AmazonAuthorizationManager.profile = null;
        controller.pause().stop().destroy();
    }

    /**
     * Keeps the payloads (m[2]) of notifyThirdPardLogin messages (m[1]) that contain "Amazon" in
     * quotes; {"part":"Amazon",...} matches. The list is read while holding its own monitor, so
     * the scan cannot overlap writes made under that lock.
     */
    private static List<String> amazonLogins() {
        List<String> found = new ArrayList<>();
        synchronized (UnityPlayer.sentMessages) {
            for (String[] m : UnityPlayer.sentMessages) {
                if (m[1].equals("notifyThirdPardLogin") && m[2].contains("\"Amazon\"")) {
                    found.add(m[2]);
                }
            }
        }
        return found;
    }

    private static Class<? extends Activity> appAuthActivity(String name) throws ClassNotFoundException {
        // Narrowing to Activity lets Robolectric.buildActivity accept a class that is only known
        // by name at run time.
        return Class.forName(APPAUTH + name).asSubclass(Activity.class);
    }

    /**
     * Polls, consuming started intents as it goes. Intents for other classes are dropped, so a
     * later call cannot find an intent that an earlier call passed over.
     */
    private Intent nextStarted(String activity) {
        final Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts the login and returns the Google address the browser was sent to. */
    private Uri loginOpensGoogle() throws ClassNotFoundException {
        ThirdPartManager.getInstance().login(ThirdPartManager.ThirdPart.Amazon);
        appAuth = Robolectric.buildActivity(appAuthActivity("AuthorizationManagementActivity"),
                nextStarted(APPAUTH + "AuthorizationManagementActivity")).setup();
        // Once set up, AuthorizationManagementActivity has started the browser; the test checks
        // that the intent went to the registered package and returns its URI.
        Intent browser = shadowOf(appAuth.get()).getNextStartedActivity();
        assertEquals("com.example.browser", browser.getPackage());
        return browser.getData();
    }

    /** Google sends the browser to the redirect address; AppAuth's receiver hands the answer on. */
    private Intent googleRedirects(Uri google, String answer) throws ClassNotFoundException {
        // With redirect_uri R and state S, the answer "code=auth-code-1" gives
        // R?code=auth-code-1&state=S; the state is copied back from the request, so the response
        // carries the value AppAuth issued.
        Uri redirect = Uri.parse(google.getQueryParameter("redirect_uri") + "?" + answer + "&state=" + google.getQueryParameter("state"));
        // create() is enough here: the receiver forwards the redirect by starting
        // AuthorizationManagementActivity, and nextStarted picks that intent up below.
        Robolectric.buildActivity(appAuthActivity("RedirectUriReceiverActivity"), new Intent(Intent.ACTION_VIEW, redirect)).create();
        // The stored activity is paused, given the forwarded intent and resumed; resuming is when
        // it hands the result on to GoogleAuthCompletionActivity.
        appAuth.pause().newIntent(nextStarted(APPAUTH + "AuthorizationManagementActivity")).resume();
        return nextStarted(GoogleAuthCompletionActivity.class.getName());
    }

    @Test
    public void loginGoesThroughGoogleAndTheGamesLoginPageToUnity() throws Exception {
        Uri google = loginOpensGoogle();
        assertEquals("accounts.google.com", google.getHost());
        assertEquals("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com", google.getQueryParameter("client_id"));
        assertEquals("openid email profile", google.getQueryParameter("scope"));

        ActivityController<GoogleAuthCompletionActivity> completion = Robolectric.buildActivity(
                GoogleAuthCompletionActivity.class, googleRedirects(google, "code=auth-code-1")).setup();
        // The completion activity's content is a WebView, and the last URL it loaded is the game's
        // login page, carrying the Google code.
        WebView page = (WebView) shadowOf(completion.get()).getContentView();
        Uri loginPage = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("login.example", loginPage.getHost());
        assertEquals("game/Google", loginPage.getQueryParameter("r"));
        assertEquals("auth-code-1", loginPage.getQueryParameter("code"));
        // Nothing is reported while the login page is still loading.
        assertTrue(amazonLogins().isEmpty());

        // The game's login page signs the player in with its cookie.
        CookieManager.getInstance().setCookie("https://login.example/index.php", "UGPID=1234567890");
        // No page really loads, so onPageFinished is called directly. With the cookie
        // UGPID=1234567890 set, the report's id becomes 1234567890 and token and name stay empty.
        shadowOf(page).getWebViewClient().onPageFinished(page, loginPage.toString());
        assertEquals(Arrays.asList("{\"part\":\"Amazon\",\"id\":\"1234567890\",\"token\":\"\",\"name\":\"\"}"), amazonLogins());
        assertTrue(completion.get().isFinishing());
    }

    @Test
    public void loginRefusedAtGoogleIsReportedEmpty() throws Exception {
        Uri google = loginOpensGoogle();
        ActivityController<GoogleAuthCompletionActivity> completion = Robolectric.buildActivity(
                GoogleAuthCompletionActivity.class, googleRedirects(google, "error=access_denied")).setup();
        // A refused login still produces one report, with every field empty, and the activity
        // finishes without showing the login page.
        assertEquals(Arrays.asList("{\"part\":\"Amazon\",\"id\":\"\",\"token\":\"\",\"name\":\"\"}"), amazonLogins());
        assertTrue(completion.get().isFinishing());
    }

    @Test
    public void loginWithAmazonGivesAutoBindTheProfilesIdAndName() {
        AmazonAuthorizationManager.profile = new Bundle();
        AmazonAuthorizationManager.profile.putString("user_id", "amzn1.account.A1");
        AmazonAuthorizationManager.profile.putString("name", "Ann");
        AmazonManager2 amazon = new AmazonManager2();
        // AmazonManager2 is given the activity through activityCreate before autoBind. The
        // report's id and name come from the profile's user_id and name entries.
        amazon.activityCreate(controller.get());
        amazon.autoBind();
        assertEquals(Arrays.asList("{\"part\":\"Amazon\",\"id\":\"amzn1.account.A1\",\"token\":\"\",\"name\":\"Ann\"}"), amazonLogins());
    }
}
