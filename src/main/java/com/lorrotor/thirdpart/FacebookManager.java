/*
 * Connects the Facebook SDK to the host app's IThirdPart lifecycle for login and sharing, and
 * reports results to Unity through UnityChatPlugin. applicationInit initializes the SDK.
 * activityCreate creates the CallbackManager that the login and share callbacks share, and
 * activityResult forwards activity results into it, so activityCreate must run before any login or
 * share result can be delivered. login starts a fresh public_profile login; its callback notifies
 * Unity with a user id and name, or with empty strings on cancel or error. shareToFacebook posts a
 * link or a local video file, or else falls back to opening the Facebook app or website.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the CallbackManager and ShareDialog that activityCreate creates; both stay null until
 * then, and shareDialog also stays null on API level 19 and below.
 */
public class FacebookManager implements IThirdPart {
    private final static String TAG = FacebookManager.class.getName();

    private CallbackManager facebookCallbackManager;
    private ShareDialog shareDialog;

    @Override
    public boolean isSupport() {
        // Looks up the SDK class by name, so the host can run without the SDK linked; a missing
        // class returns false instead of failing at load time.
        try {
            //keep-proguard-class-com.facebook.FacebookSdk
            Class.forName("com.facebook.FacebookSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void OngetUserSummary() {
        return;
    }

    @Override
    public void OnReportData(int type,String extData) {
        return;
    }

    @Override
    public boolean OnMoveTaskToBack(){return false;}

    /**
     * Returns null rather than an empty array, so this part asks for no runtime permissions.
     */
    @Override
    public String[] PermissionsList(Context context){
        return null;
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
    }

    /**
     * Initializes the SDK with the Application; the LoginManager and ShareDialog calls made from
     * the activity hooks depend on this having run.
     */
    @Override
    public void applicationInit(Application application) {
        //keep-proguard-class-com.facebook.FacebookSdk
        FacebookSdk.sdkInitialize(application);
    }

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void activityStart(Activity activity) {
    }

    @Override
    public void activityResume(Activity activity) {

    }

    @Override
    public void activityPause(Activity activity) {

    }

    @Override
    public void activityStop(Activity activity) {

    }

    @Override
    public void activityDestroy(Activity activity) {

    }

    @Override
    public void activityRestart(Activity activity) {

    }

    /**
     * Passes each activity result to the shared CallbackManager, which sends login and share
     * results to the callbacks registered in activityCreate; the field is only set there, so that
     * hook must run first.
     */
    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        //keep-proguard-class-com.facebook.FacebookSdk
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void activityCreate(Activity activity) {
        // Any exception during setup is swallowed; fields assigned before the failure keep their
        // values, and the rest stay null.
        try {
            //keep-proguard-class-com.facebook.FacebookSdk
            facebookCallbackManager = CallbackManager.Factory.create();

            //keep-proguard-class-com.facebook.login.LoginManager
            LoginManager.getInstance().registerCallback(facebookCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(final LoginResult loginResult) {
                            Log.d("Facebook","onSuccess: " + loginResult.toString());

                            //keep-proguard-class-com.facebook.Profile
                            Profile profile = Profile.getCurrentProfile();
                            // Right after login the SDK may not have loaded the profile yet; when
                            // it is null, a fetch starts and a tracker waits for the profile
                            // before Unity is notified.
                            if(profile == null) {
                                //keep-proguard-class-com.facebook.ProfileTracker
                                Profile.fetchProfileForCurrentAccessToken();
                                ProfileTracker profileTracker = new ProfileTracker() {
                                    // The tracker stops itself on the first change, so Unity is
                                    // notified only once; the user id comes from the current
                                    // access token and the name from the newly arrived profile.
                                    @Override
                                    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                                        //keep-proguard-class-com.facebook.ProfileTracker
                                        stopTracking();
                                        Log.d("Facebook","onCurrentProfileChanged: ");
                                        //keep-proguard-class-com.facebook.AccessToken
                                        if (AccessToken.getCurrentAccessToken() != null) {
                                            //keep-proguard-class-com.facebook.share.model.ShareLinkContent
                                            UnityChatPlugin.notifyFacebookLogin(AccessToken.getCurrentAccessToken().getUserId(), currentProfile.getName());
                                        }
                                    }
                                };
                                //keep-proguard-class-com.facebook.ProfileTracker
                                profileTracker.startTracking();
                            }
                            else {
                                // The profile is already loaded, so the id is read straight from
                                // the login result's token.
                                UnityChatPlugin.notifyFacebookLogin(loginResult.getAccessToken().getUserId(), profile.getName());
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancel and error both report an empty id and name, which is how
                            // Unity learns the login did not complete.
                            Log.d("Facebook","onCancel");
                            //keep-proguard-class-com.facebook.share.model.ShareLinkContent
                            UnityChatPlugin.notifyFacebookLogin("", "");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.d("Facebook","onError: " + exception.toString());
                            UnityChatPlugin.notifyFacebookLogin("", "");
                        }
                    });


            // The dialog is built only above API level 19, which matches the early return in
            // shareToFacebook; it is bound to UnityPlayer.currentActivity, not to the activity
            // passed in.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                shareDialog = new ShareDialog(UnityPlayer.currentActivity);
                // Only success is reported to Unity; cancel and error do nothing.
                shareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
                    public void onSuccess(Sharer.Result result) {
                        Log.d("FaceBookShare", "FaceBookShare Success!");
                        //keep-proguard-class-com.facebook.share.model.ShareLinkContent
                        UnityChatPlugin.OnFaceBookShareFinish();
                    }

                    public void onCancel() {

                    }

                    public void onError(FacebookException error) {

                    }
                });
            }
        } catch (Exception e){

        }
    }

    @Override
    public void autoBind() {
        // do nothing
    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {

    }

    /**
     * Logs out first so each call starts a new login instead of reusing a cached session, and
     * ignores a failing logout; the result comes back through activityResult to the callback
     * registered in activityCreate.
     */
    @Override
    public void login() {
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e){

        }
        //keep-proguard-class-com.facebook.login.LoginManager
        LoginManager.getInstance().logInWithReadPermissions(UnityPlayer.currentActivity, Arrays.asList("public_profile"));
    }

    /**
     * fanPage has two roles: the URL for a link share and the hashtag for a video share.
     * shareContent is either the literal "link" or a file name. Does nothing on API level 19 or
     * below.
     */
    public void shareToFacebook(String fanPage, String shareContent) {
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
            return;
        }
        // Link share; if the dialog cannot show link content, the call returns without telling the
        // user.
        if (shareContent.equals("link")) {
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                Log.d(TAG, "shareToFacebook: ture");
                //keep-proguard-class-com.facebook.share.model.ShareVideo
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(fanPage))
                        .build();
                ShareDialog.show(UnityPlayer.currentActivity, shareLinkContent);
            }
            return;
        }
        // The Application is found by reflection on framework classes, first
        // ActivityThread.currentApplication and then AppGlobals.getInitialApplication; failures
        // are printed, and if both fail the share is dropped.
        Application application = null;
        try {
            application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null, (Object[]) null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (application == null) {
            return ;
        }

        //keep-proguard-class-com.facebook.share.model.ShareVideo
        if (ShareDialog.canShow(ShareVideoContent.class)) {
            Log.d(TAG, application.getExternalFilesDir("/DCIM/Camera").getAbsolutePath() + "/" + shareContent);
            File file = new File(application.getExternalFilesDir("/DCIM/Camera").getAbsolutePath() + "/" + shareContent);
            if (!file.exists()) {
                return;
            }

            //keep-proguard
            Uri uri = Uri.fromFile(file);
            Log.d(TAG, "存在视频文件");
            //keep-proguard-class-com.facebook.share.model.ShareVideo
            ShareVideo video = new ShareVideo.Builder()
                    .setLocalUrl(uri)
                    .build();
            //keep-proguard-class-com.facebook.share.model.ShareVideoContent
            ShareVideoContent videoContent = new ShareVideoContent.Builder()
                    .setVideo(video)
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag(fanPage).build())
                    .build();
            // Uses the dialog built in activityCreate rather than the static show used for links,
            // so a successful video share reaches the registered callback and notifies Unity.
            shareDialog.show(videoContent, ShareDialog.Mode.AUTOMATIC);

        } else {
            // When video content cannot be shown, the user is told to install or update the app,
            // and then the package com.facebook.katana is launched if it is installed.
            Toast.makeText(application, "FaceBook App needs to be installed or updated", Toast.LENGTH_LONG).show();

            try {
                // The installed version code picks which deep-link form is written into fanPage;
                // the intent that gets started is the package's default launch intent.
                if (application.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                    fanPage = "fb://facewebmodal/f?href=" + "https://www.facebook.com/";
                } else {
                    fanPage = "fb://page/" ;
                }
                Uri uri = Uri.parse(fanPage);
                Intent intent = application.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                if (intent != null) {
                    application.startActivity(intent);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The package is not installed, so the website is opened with ACTION_VIEW, and a
                // toast is shown if no activity can be started.
                Uri uri = Uri.parse("https://www.facebook.com/");
                try {
                    application.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ex) {
                    Toast.makeText(application, "Facebook is disabled", Toast.LENGTH_LONG).show();
                }
            }
        }
        return ;
    }

    /**
     * This part handles no price queries or purchases; both methods do nothing.
     */
    @Override
    public void getItemPrice(ArrayList<String> itemList) {
        //nothing to do
    }

    @Override
    public void purchaseItem(String uin, String serverId, String itemId, String itemName, String itemPrice, final String specialItemId, final String optionalId) {
        //nothing to do
    }
}
