/*
 * Swaps ThirdPartManager's private thirdPartList array by reflection, so a test can run with only
 * the parts it chooses. The singleton outlives each test, so setUp saves the original array and
 * tearDown puts it back. The tests cover the permission request made while the activity is set up,
 * which part handles moveGameToBack, and how submitExtendData reaches the parts.
 */
package com.lorrotor.thirdpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.lorrotor.androidplugin.UnityActivity;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * ThirdPartManager's joint work over the live parts: the permissions they need, asked for at start,
 * the move to the background, and the reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartManagerTest {
    private ActivityController<UnityActivity> controller;
    private Field partsField;
    /**
     * The singleton's original array, restored in tearDown.
     */
    private Object allParts;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(UnityActivity.class).setup();
        UnityPlayer.sentMessages.clear();
        partsField = ThirdPartManager.class.getDeclaredField("thirdPartList");
        partsField.setAccessible(true);
        allParts = partsField.get(ThirdPartManager.getInstance());
    }

    @After
    public void tearDown() throws Exception {
        partsField.set(ThirdPartManager.getInstance(), allParts);
        controller.pause().stop().destroy();
    }

    /** Only these parts live, each in its own slot, as in a channel's build. */
    private void liveParts(IThirdPart... parts) throws Exception {
        // Each part goes into every slot whose managerClass it is an instance of, at that slot's
        // ordinal. Slots that no part matches stay null, and a part that matches several classes
        // fills all of them.
        ThirdPartManager.ThirdPart[] slots = ThirdPartManager.ThirdPart.values();
        IThirdPart[] list = new IThirdPart[slots.length];
        for (IThirdPart part : parts) {
            for (ThirdPartManager.ThirdPart slot : slots) {
                if (slot.managerClass.isInstance(part)) {
                    list[slot.ordinal()] = part;
                }
            }
        }
        partsField.set(ThirdPartManager.getInstance(), list);
    }

    @Test
    public void permissionsOfAllPartsAreAskedForOnceAtStartAndTheAnswersGoToUnity() {
        // The live parts need these three, and the request made during setup must list them in
        // this order.
        String[] needed = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS};
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Arrays.asList(needed), Arrays.asList(request.requestedPermissions));

        // After location is granted, PermissionsList returns only the two still missing, in their
        // original order.
        shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(Arrays.asList(needed[1], needed[2]),
                Arrays.asList(ThirdPartManager.getInstance().PermissionsList(controller.get())));

        // Three names but two results: the results pair with the names by index, so SEND_SMS has
        // no result and no message reaches Unity for it.
        controller.get().onRequestPermissionsResult(request.requestCode, needed,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        List<String> answers = new ArrayList<>();
        for (String[] m : UnityPlayer.sentMessages) {
            if (m[1].equals("OnRequestPermissionsResult")) {
                answers.add(m[2]);
            }
        }
        assertEquals(Arrays.asList(
                "{\"permissionName\":\"android.permission.ACCESS_FINE_LOCATION\",\"grantResult\":\"PERMISSION_GRANTED\"}",
                "{\"permissionName\":\"android.permission.READ_SMS\",\"grantResult\":\"PERMISSION_DENIED\"}"),
                answers);
    }

    @Test
    public void theFirstPartThatHandlesTheMoveToTheBackendsTheSearch() throws Exception {
        // Gionee asks the player (who stays); Changyou, after it, would close the game.
        liveParts(new FacebookManager(), new GooglePlayManager(), new GioneeManager(), new ChangyouManager());
        // The parts are searched in slot order. The toast with this text, together with the
        // activity not finishing, shows that Gionee handled the move and Changyou was never
        // reached.
        ThirdPartManager.getInstance().moveGameToBack();
        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void reportsGoToEveryPartAndTheSummaryOnlyToTheFirst() throws Exception {
        final List<String> calls = new ArrayList<>();
        // Subclassing RyManager lets liveParts place it in RyManager's slot; each override appends
        // a line to calls, so the order of calls is recorded.
        class Recording extends RyManager {
            private final String name;

            Recording(String name) {
                this.name = name;
            }

            @Override
            public void OnReportData(int type, String data) {
                calls.add(name + " report " + type + " " + data);
            }

            @Override
            public void OngetUserSummary() {
                calls.add(name + " summary");
            }
        }
        liveParts(new Recording("first"));
        IThirdPart[] list = (IThirdPart[]) partsField.get(ThirdPartManager.getInstance());
        // A second instance goes straight into Mena's slot, without liveParts' class match, so two
        // live parts sit at different positions.
        list[ThirdPartManager.ThirdPart.Mena.ordinal()] = new Recording("last");

        ThirdPartManager.getInstance().submitExtendData(3, "{\"level\":10}");
        ThirdPartManager.getInstance().submitExtendData();
        // The report with a type reaches both parts in slot order, while the no-argument call asks
        // only the first live part for the summary.
        assertEquals(Arrays.asList("first report 3 {\"level\":10}", "last report 3 {\"level\":10}", "first summary"), calls);
    }
}
