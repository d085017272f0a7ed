package com.lorrotor.thirdpart;

import static com.lorrotor.TestSupport.await;
import static com.lorrotor.TestSupport.sent;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lorrotor.LoopbackServer;
import com.lorrotor.androidplugin.UnityActivity;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Attribution: a deep link the game is opened with and Adjust's answers (session, attribution,
 * deferred deep link) go to Unity, and the Adjust id goes with Google Play deliveries.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustManagerTest {

    @Test
    public void deepLinksAndAttributionReachUnityAndTheAdidGoesWithDeliveries() throws Exception {
        UnityPlayer.sentMessages.clear();
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lorrotor://gift?id=1"))).setup();
        // The JSON encoding escapes the URI's slashes as \/.
        assertEquals(Arrays.asList("{\"deeplink\":\"lorrotor:\\/\\/gift?id=1\"}"), sent("UpdateAdjustInfo"));

        UnityPlayer.sentMessages.clear();
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.trackerToken = "tt1";
        attribution.trackerName = "Network::Campaign";
        attribution.clickLabel = "banner";
        Adjust.testServerReply("adid-1", attribution, Uri.parse("lorrotor://promo"));
        String tracked = "{\"adid\":\"adid-1\",\"trackerToken\":\"tt1\",\"trackerName\":\"Network::Campaign\",\"clickLabel\":\"banner\"}";
        // Attribution arrives twice, followed by the deferred deep link. Each attribution message
        // combines the adid with tracker token, tracker name and click label.
        assertEquals(Arrays.asList(tracked, tracked, "{\"deeplink\":\"lorrotor:\\/\\/promo\"}"), sent("UpdateAdjustInfo"));

        try (LoopbackServer server = new LoopbackServer()) {
            // Set after the activity was built, so only the delivery below uses this server.
            UnityChatPlugin.HttpHost = server.url();
            server.reply("pay/google/deliver", "{\"error_code\":0}");
            BillingClient.catalog.put("gem_1", "$0.99");
            // An owned, unconsumed purchase makes the price query below deliver it.
            BillingClient.owned.add(new Purchase("{\"orderId\":\"GPA.adjust\",\"productId\":\"gem_1\",\"purchaseToken\":\"adjust-token\"}", "s"));
            ThirdPartManager.getInstance().getItemPrice(new ArrayList<>(Arrays.asList("gem_1")));
            await(() -> !server.requestsTo("pay/google/deliver").isEmpty());
            // adjustADID in the deliver body is the adid from the Adjust reply above.
            assertEquals("adid-1", new JSONObject(server.requestsTo("pay/google/deliver").get(0)[2]).getString("adjustADID"));
            // Waits for delivery to finish before the server closes and teardown runs.
            await(() -> !sent("notifyPaySuccess").isEmpty());
        } finally {
            controller.pause().stop().destroy();
            BillingClient.catalog.clear();
            BillingClient.owned.clear();
        }
    }
}
