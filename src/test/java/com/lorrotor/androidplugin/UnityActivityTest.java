/*
 * Starts the plug-in as a Unity build would and checks what each start-up step leaves behind. That
 * means the Unity messages recorded in UnityPlayer.sentMessages, files under the plug-in's
 * writable path, shared preferences, permission requests and posted notifications. The application
 * start has already run before each test body, and most tests then build their own UnityActivity.
 * Messages are cleared in setUp so sent() sees only the current test's traffic.
 */
package com.lorrotor.androidplugin;

import static com.lorrotor.TestSupport.await;
import static com.lorrotor.TestSupport.sent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.facebook.applinks.AppLinkData;
import com.lorrotor.bill.PaymentManagerGooglePlay;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The program's start as Unity starts it: UnityApplication, then UnityActivity. */
@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    /**
     * The application Robolectric created for the test, used as the context for the static
     * helpers.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UnityPlayer.sentMessages.clear();
    }

    @Test
    public void startUpInitialisesThePluginAndTheParts() {
        // Checked before any activity exists, so the chat plug-in must already be initialised by
        // the application start.
        assertTrue(UnityChatPlugin.isInit());
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).setup();
        UnityActivity activity = controller.get();
        // The test polls until the Google Play payment manager reports STATE_IDLE before checking
        // what was sent, since that state is reached only after setup returns.
        await(() -> PaymentManagerGooglePlay.getSingleton().getState() == PaymentManagerGooglePlay.STATE_IDLE);
        // The third-party login notice is sent with empty id, token and name strings.
        assertTrue(sent("notifyThirdPardLogin").contains("{\"part\":\"Xiaomi\",\"id\":\"\",\"token\":\"\",\"name\":\"\"}"));

        // The writable path is Android/data/<package> under external storage, which is also where
        // the next test stages its resources.
        assertEquals(UnityPlugin.getWritablePath(), new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + app.getPackageName()).getAbsolutePath());
        // The start-up permission request uses request code 10001 and covers at least location and
        // the two SMS permissions. containsAll lets more permissions be asked without failing.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10001, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS)));

        controller.pause().stop().destroy();
        // Destroying the activity puts the payment manager back to STATE_NONE.
        assertEquals(PaymentManagerGooglePlay.STATE_NONE, PaymentManagerGooglePlay.getSingleton().getState());
    }

    @Test
    public void pluginInitPromotesStagedResourcesAndClearsThemOnANewVersion() throws Exception {
        // deploy_res_ holds files staged for the next start. init must move them into deploy_res
        // and remove the staged folder.
        File staged = new File(UnityPlugin.getWritablePath(), "deploy_res_/a.txt");
        assertTrue(staged.getParentFile().mkdirs());
        Files.write(staged.toPath(), "new".getBytes(StandardCharsets.UTF_8));

        UnityPlugin.init(app);

        File deployed = new File(UnityPlugin.getWritablePath(), "deploy_res/a.txt");
        assertEquals("new", new String(Files.readAllBytes(deployed.toPath()), StandardCharsets.UTF_8));
        assertFalse(staged.getParentFile().exists());

        // Storing an opened_version that differs from the app's version code makes the next init
        // treat the launch as a new version. It then deletes the deployed resources and stores the
        // current version code.
        app.getSharedPreferences("version_info", Context.MODE_PRIVATE).edit().putInt("opened_version", 12345).commit();
        UnityPlugin.init(app);

        assertFalse(deployed.exists());
        assertEquals(UnityPlugin.getVersionCode(app),
                app.getSharedPreferences("version_info", Context.MODE_PRIVATE).getInt("opened_version", -1));
    }

    @Test
    public void aDeepLinkLaunchOrADeferredAppLinkTellsUnity() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("lorrotor://open?id=7"));
        Robolectric.buildActivity(UnityActivity.class, intent).setup();

        // The deep link reaches Unity as JSON under the key deeplink, with each slash escaped as
        // \/ by the JSON encoder.
        assertEquals(Arrays.asList("{\"deeplink\":\"lorrotor:\\/\\/open?id=7\"}"), sent("UpdateAdjustInfo"));

        UnityPlayer.sentMessages.clear();
        // A launch without data takes this deferred app link instead. The finally block resets it
        // so later activities see none.
        AppLinkData.testTargetUri = Uri.parse("lorrotor://open?id=8");
        try {
            Robolectric.buildActivity(UnityActivity.class).setup();
        } finally {
            AppLinkData.testTargetUri = null;
        }
        assertEquals(Arrays.asList("{\"deeplink\":\"lorrotor:\\/\\/open?id=8\"}"), sent("UpdateAdjustInfo"));
    }

    @Test
    public void permissionResultsAreSentOneByOne() {
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        // Start-up sends its own messages, so they are cleared before the result is fed in.
        UnityPlayer.sentMessages.clear();

        // Each permission is paired with the result at the same index and sent as its own message,
        // in the order given. The result is named as PERMISSION_GRANTED or PERMISSION_DENIED.
        activity.onRequestPermissionsResult(10001, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_SMS},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(Arrays.asList(
                "{\"permissionName\":\"android.permission.RECORD_AUDIO\",\"grantResult\":\"PERMISSION_GRANTED\"}",
                "{\"permissionName\":\"android.permission.READ_SMS\",\"grantResult\":\"PERMISSION_DENIED\"}"),
                sent("OnRequestPermissionsResult"));
    }

    @Test
    public void aLaunchFromAPushIsMarkedAndResumingClearsThePushes() {
        Intent intent = new Intent(app, UnityActivity.class).putExtra("open_type", "push");
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class, intent).setup();
        // The open_type extra marks the launch as coming from a push, and the extra is then
        // removed from the activity's intent.
        assertTrue(UnityChatPlugin.IsOpenFromPush);
        assertNull(controller.get().getIntent().getStringExtra("open_type"));

        EvonyNotificationManager.showNotification(controller.get(), "Your troops are back");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        // Coming back to the foreground through restart and resume must remove the posted
        // notification and reset the push flag.
        controller.pause().stop().restart().start().resume();
        assertEquals(0, shadowOf(manager).size());
        assertFalse(UnityChatPlugin.IsOpenFromPush);
    }

    @Test
    public void theDeviceIdIsMadeOnceAndKept() throws Exception {
        String id = UnityApplication.getGcmDeviceId(app);
        // The id must not be the "no_device_id_err" value, and a second call must return the same
        // id.
        assertNotEquals("no_device_id_err", id);
        assertEquals(id, UnityApplication.getGcmDeviceId(app));
        // The id is also written to a dot-named file under DCIM, and its contents must match the
        // id as UTF-8 text.
        File shared = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails/.thumbnails.inf");
        assertEquals(id, new String(Files.readAllBytes(shared.toPath()), StandardCharsets.UTF_8));

        assertTrue(shared.delete());
        // With the shared file gone, the id is read from the deviceId file in the app's files
        // folder, so the value written there is returned.
        Files.write(new File(app.getFilesDir(), "deviceId").toPath(), "sandboxed-id".getBytes(StandardCharsets.UTF_8));
        assertEquals("sandboxed-id", UnityApplication.getGcmDeviceId(app));

        // The login device id and uuid are kept as a pair and returned in the order written.
        UnityApplication.writeLoginDeviceIdAndUuid("device-1", "uuid-1");
        assertArrayEquals(new String[]{"device-1", "uuid-1"}, UnityApplication.getLoginDeviceIdAndUuid());
    }
}
