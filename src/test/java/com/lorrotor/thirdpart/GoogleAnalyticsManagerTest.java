/*
 * Builds UnityActivity once and reads the hits recorded in Tracker's static sentHits list, which
 * is cleared first so only hits from this creation are counted.
 */
package com.lorrotor.thirdpart;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.analytics.Tracker;
import com.lorrotor.androidplugin.UnityActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The game's screen view reaches Google Analytics when UnityActivity is created. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsManagerTest {
    @Test
    public void screenViewIsSentWhenTheActivityIsCreated() {
        Tracker.sentHits.clear();
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).setup();
        try {
            // Exactly one hit. &t, &cd and &tid are the Measurement Protocol keys for hit type,
            // screen name and tracking id.
            assertEquals(1, Tracker.sentHits.size());
            Map<String, String> hit = Tracker.sentHits.get(0);
            assertEquals("screenview", hit.get("&t"));
            assertEquals("UnityActivity", hit.get("&cd"));
            assertEquals("UA-XXXXXXXX-X", hit.get("&tid"));
        } finally {
            // The activity is torn down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
