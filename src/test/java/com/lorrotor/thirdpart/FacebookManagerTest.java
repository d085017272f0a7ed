/*
 * Drives ThirdPartManager's Facebook login and share calls inside a Robolectric-built
 * UnityActivity. It checks the messages sent to Unity and the content handed to ShareDialog. Each
 * test starts with UnityPlayer.sentMessages emptied. tearDown resets the static fields on
 * LoginManager and ShareDialog, so one test's account, posting choice or shown content cannot leak
 * into the next.
 */
package com.lorrotor.thirdpart;

import static com.lorrotor.TestSupport.await;
import static com.lorrotor.TestSupport.sent;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.lorrotor.androidplugin.UnityActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Facebook login and sharing as the game asks for them through ThirdPartManager, with the Facebook
 * stand-in as the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookManagerTest {
    private ActivityController<UnityActivity> controller;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so ThirdPartManager's parts
        // have seen the activity before a test calls them.
        controller = Robolectric.buildActivity(UnityActivity.class).setup();
        // Starting the activity can already send messages; clearing the list afterwards means
        // sent() only sees what the test itself triggers.
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        LoginManager.testAccount = null;
        ShareDialog.userPosts = false;
        ShareDialog.lastShown = null;
    }

    @Test
    public void loginReportsTheAccountOnceItsProfileArrives() {
        LoginManager.testAccount = new Profile("1001", "Ann");
        ThirdPartManager.getInstance().login(ThirdPartManager.ThirdPart.Facebook);
        // The login report arrives asynchronously, so the test waits for the first
        // notifyFacebookLogin message before comparing the whole list; a second report would make
        // the equality fail.
        await(() -> !sent("notifyFacebookLogin").isEmpty());
        assertEquals(Arrays.asList("{\"userId\":\"1001\",\"name\":\"Ann\"}"), sent("notifyFacebookLogin"));
    }

    @Test
    public void linkIsSharedAndASharedVideoIsReported() throws Exception {
        // With "link" as the last argument, the first argument becomes the content URL of a
        // ShareLinkContent.
        ThirdPartManager.getInstance().share(ThirdPartManager.ThirdPart.Facebook, "https://fb.example/fanpage", "link");
        assertEquals("https://fb.example/fanpage", ((ShareLinkContent) ShareDialog.lastShown).getContentUrl().toString());

        // The clip is written under the app's external files DCIM/Camera directory, where the
        // share call below finds it by the bare name "clip.mp4".
        File video = new File(controller.get().getApplication().getExternalFilesDir("/DCIM/Camera"), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24});
        }
        // With userPosts set, ShareDialog reports a completed post, and that completion is what
        // produces OnFaceBookShareFinish.
        ShareDialog.userPosts = true;
        ThirdPartManager.getInstance().share(ThirdPartManager.ThirdPart.Facebook, "#Evony", "clip.mp4");
        await(() -> !sent("OnFaceBookShareFinish").isEmpty());
        ShareVideoContent shared = (ShareVideoContent) ShareDialog.lastShown;
        assertEquals(Uri.fromFile(video), shared.getVideo().getLocalUrl());
        assertEquals("#Evony", shared.getShareHashtag().getHashtag());
        // One share that completes gives exactly one finish report.
        assertEquals(1, sent("OnFaceBookShareFinish").size());
    }
}
