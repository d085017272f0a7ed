/*
 * Hosts the Unity player, forwards each lifecycle callback to ThirdPartManager, and passes launch
 * data to the game through UnityChatPlugin. On creation it reports any deep link from the launch
 * intent and, later, any Facebook deferred app link, each as a JSON object with a single
 * "deeplink" key. Permission results are reported as one JSON object per granted or denied
 * permission. onStart sets the push-launch flag from an "open_type" extra, onResume clears posted
 * push notifications, and request code 99999 sends its result code to UnityChatPlugin.
 */
package com.lorrotor.androidplugin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.lorrotor.thirdpart.ThirdPartManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import uk.lgl.MainActivity;

public class UnityActivity extends UnityPlayerActivity {
    public static boolean thirdparty_create = false;

    /**
     * Caps the rendering resolution so the short side is at most 720 px while keeping the aspect
     * ratio. It does this by calling two private UnityPlayer methods through reflection, and does
     * nothing when the short side is already 720 or less.
     */
    private void LimitResolution() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Takes the short and long sides whatever the orientation, so portrait and landscape give
        // the same pair.
        int screenWidth = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        int screenHeight = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;

        Log.d("tttt", "LimitResolution screenWidth=" + screenWidth + " screenHeight=" + screenHeight);

        if (screenWidth > 720) {
            final int width = 720;
            // Scales the long side by the same ratio; for example, 1080x2340 gives 2340 / 1080 *
            // 720 = 1560.
            int height = (int) ((float) screenHeight / screenWidth * width);

            Log.d("tttt", "LimitResolution width=" + width + " height=" + height);

            try {
                // If UnityPlayer has no such declared method, getDeclaredMethod throws
                // NoSuchMethodException. The catch then logs it and the resolution stays as it
                // was.
                Method setScreenSize = UnityPlayer.class.getDeclaredMethod("setScreenSize", int.class, int.class, boolean.class);
                Method nativeResize = UnityPlayer.class.getDeclaredMethod("nativeResize", int.class, int.class, int.class, int.class);
                setScreenSize.setAccessible(true);
                nativeResize.setAccessible(true);

                setScreenSize.invoke(mUnityPlayer, width + 1, height + 1, true);
                nativeResize.invoke(mUnityPlayer, width, height, screenWidth, screenHeight);

                Log.d("tttt", "test 777");
            } catch (Exception e) {
                Log.e("tttt", "", e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99999 reports its result code to UnityChatPlugin; every result,
        // including that one, then goes on to ThirdPartManager.
        if (requestCode == 99999) {
            UnityChatPlugin.sendOpenNotificationResult(resultCode);
        }

        ThirdPartManager.getInstance().activityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it runs before the Unity player activity sets itself
        // up.
        MainActivity.Start(this);
        // Decodes a fixed Base64 string and shows it as a long toast every time the activity is
        // created.
        String startString = new String (Base64.decode("TCBJIFQgRSBBIFAgSyBTLiBDIE8gTQ==", Base64.DEFAULT));
        Toast.makeText(UnityActivity.this,startString,Toast.LENGTH_LONG).show();
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();
        // Only a launch intent that carries a data URI reports a deep link here. Intents delivered
        // later through onNewIntent are passed only to ThirdPartManager.
        if (data != null)
        {
            String deeplink=data.toString();
            Log.e("DeepLink","OnCreate: "+ deeplink);
            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("deeplink",deeplink);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UnityChatPlugin.UpdateAdjustInfo(jsObject.toString());
        }

        // The Facebook SDK is set up here, before the deferred app link fetch below.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        //FaceBook
        AppLinkData.fetchDeferredAppLinkData(this,new AppLinkData.CompletionHandler(){

            // This callback runs asynchronously, possibly after onCreate has returned. A found
            // target URI is sent in the same {"deeplink": ...} shape as the intent URI, so the
            // game can receive two such updates.
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                if (appLinkData!=null)
                {
                    if (appLinkData.getTargetUri()!= null)
                    {
                        String deeplink=appLinkData.getTargetUri().toString();
                        Log.e("DeepLink","OnCreate  faceBook LinkData: "+deeplink);

                        JSONObject jsObject = new JSONObject();
                        try {
                            jsObject.put("deeplink",deeplink);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        UnityChatPlugin.UpdateAdjustInfo(jsObject.toString());
                    }
                    else {
                        Log.e("DeepLink","OnCreate  faceBook LinkData appLinkData.getTargetUri() is null" );
                    }
                }
                else {
                    Log.e("DeepLink","OnCreate  faceBook LinkData in null. ");
                }
            }
        });

        UnityPlugin.RequestPermission(this);
        ThirdPartManager.getInstance().activityCreate(this);
    }

    @Override
    protected void onDestroy() {
        // Third-party teardown runs before super.onDestroy, while the other lifecycle hooks here
        // run after super.
        ThirdPartManager.getInstance().activityDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ThirdPartManager.getInstance().activityNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdPartManager.getInstance().activityPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults ) {

        // Walks the permissions by index and skips any entry that has no matching grant result.
        // Each granted or denied entry sends its own message, for example {"permissionName": ...,
        // "grantResult": "PERMISSION_GRANTED"}, so two permissions give two calls. Empty arrays
        // send nothing.
        for (int i=0; i< permissions.length;i++)
        {
            if (grantResults.length> i)
            {
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    JSONObject jsData = new JSONObject();
                    try {
                        jsData.put("permissionName", permissions[i]);
                        jsData.put("grantResult", "PERMISSION_GRANTED");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UnityChatPlugin.OnRequestPermissionsResult(jsData.toString());
                }
                else if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                {
                    JSONObject jsData = new JSONObject();
                    try {
                        jsData.put("permissionName", permissions[i]);
                        jsData.put("grantResult", "PERMISSION_DENIED");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UnityChatPlugin.OnRequestPermissionsResult(jsData.toString());
                }
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ThirdPartManager.getInstance().activityRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdPartManager.getInstance().activityResume(this);

        // Clears posted push notifications each time the activity comes to the foreground.
        EvonyNotificationManager.cancelAllPushNotifications(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ThirdPartManager.getInstance().activityStart(this);

        Intent intent = getIntent();
        if (intent != null) {
            String openType = intent.getStringExtra("open_type");
            if (openType != null) {
                Log.d("tttt", "App launched by " + openType);
                UnityChatPlugin.IsOpenFromPush = true;
                // Removing the extra means a later onStart for the same intent, such as after
                // returning from the background, sets IsOpenFromPush back to false.
                intent.removeExtra("open_type");
            }
            else {
                UnityChatPlugin.IsOpenFromPush = false;
                Bundle bundle = intent.getExtras();
                if (bundle !=  null) {
                    Log.d("tttt", "bundle " + bundle.toString());
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ThirdPartManager.getInstance().activityStop(this);
    }
}
