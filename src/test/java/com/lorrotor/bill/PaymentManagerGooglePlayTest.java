package com.lorrotor.bill;

import static com.lorrotor.TestSupport.await;
import static com.lorrotor.TestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lorrotor.LoopbackServer;
import com.lorrotor.androidplugin.UnityActivity;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.thirdpart.ThirdPartManager;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Google Play purchases and prices as the game asks for them through ThirdPartManager (GooglePlay is
 * the first payment part), with the billing stand-in as the store and the game server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentManagerGooglePlayTest {
    /**
     * An order reply with error_code 0 and both fields the order check requires, orderId and item.
     */
    private static final String ORDER = "{\"error_code\":0,\"orderId\":\"order-1\",\"item\":\"gem_1\"}";
    /**
     * A deliver reply. Its remark and gift_optional reappear in the notifyPaySuccess payload.
     */
    private static final String DELIVERED = "{\"error_code\":0,\"remark\":\"special\",\"gift_optional\":\"opt\"}";
    private LoopbackServer server;
    private ActivityController<UnityActivity> controller;

    @Before
    public void setUp() throws IOException {
        server = new LoopbackServer();
        UnityChatPlugin.HttpHost = server.url();
        BillingClient.catalog.put("gem_1", "$0.99");
        controller = Robolectric.buildActivity(UnityActivity.class).setup();
        // Billing setup runs asynchronously after the activity starts, and purchases made before
        // it ends would queue up.
        await(() -> PaymentManagerGooglePlay.getSingleton().getState() == PaymentManagerGooglePlay.STATE_IDLE);
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.close();
        BillingClient.catalog.clear();
        // Static store state is reset, so neither a paid flag nor an owned purchase can carry into
        // the next test.
        BillingClient.buyerPays = false;
        BillingClient.owned.clear();
    }

    private static void buy() {
        ThirdPartManager.getInstance().purchaseItem("1001", "s1", "gem_1", "Gems", "99", "special", "opt");
    }

    private static String latestAlert() {
        // The message text of the most recently shown alert dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void paidPurchaseIsOrderedDeliveredConsumedAndReported() throws Exception {
        server.reply("pay/google/getorderid", ORDER).reply("pay/google/deliver", DELIVERED);
        BillingClient.buyerPays = true;
        buy();
        // Waiting for owned to empty as well confirms the purchase was consumed after delivery.
        await(() -> !sent("notifyPaySuccess").isEmpty() && BillingClient.owned.isEmpty());
        assertEquals("{\"uin\":1001,\"serverId\":\"s1\",\"transactionType\":\"gem_1\",\"remark\":\"special\",\"optionalId\":\"opt\"}",
                server.requestsTo("pay/google/getorderid").get(0)[2]);
        JSONObject deliver = new JSONObject(server.requestsTo("pay/google/deliver").get(0)[2]);
        assertEquals("order-1", new JSONObject(deliver.getString("purchaseData")).getString("obfuscatedAccountId"));
        // The purchase signature is sent along with the purchase data.
        assertTrue(deliver.getString("signature").startsWith("signature-"));
        assertEquals(Arrays.asList("{\"sku\":\"gem_1\",\"remark\":\"special\",\"gift_optional\":\"opt\"}"), sent("notifyPaySuccess"));
    }

    @Test
    public void unpaidPurchaseIsReportedCancelled() {
        server.reply("pay/google/getorderid", ORDER);
        buy();
        await(() -> !sent("notifyPaySuccess").isEmpty());
        // An unpaid purchase reports the sku "cancelled" with remark and gift_optional "0", and
        // deliver is never called.
        assertEquals(Arrays.asList("{\"sku\":\"cancelled\",\"remark\":\"0\",\"gift_optional\":\"0\"}"), sent("notifyPaySuccess"));
        assertEquals(0, server.requestsTo("pay/google/deliver").size());
    }

    @Test
    public void aPurchaseWaitingForBillingSetupLeavesNoProgressDialogShowing() {
        server.reply("pay/google/getorderid", ORDER);
        // Disposing the singleton leaves billing without a setup, so the next purchase has to wait
        // for a new one.
        PaymentManagerGooglePlay.getSingleton().dispose();
        buy(); // setup's end closes the first dialog and the queued purchase shows its own
        await(() -> !sent("notifyPaySuccess").isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void pricesAreReportedAndAnUnconsumedPurchaseIsDelivered() throws Exception {
        BillingClient.catalog.put("gem_2", "$4.99");
        BillingClient.owned.add(new Purchase("{\"orderId\":\"GPA.old\",\"productId\":\"gem_2\",\"purchaseToken\":\"old-token\","
                + "\"obfuscatedAccountId\":\"order-0\"}", "old-signature"));
        server.reply("pay/google/deliver", "{\"error_code\":0,\"remark\":\"r\",\"gift_optional\":\"\"}");
        // Asking for prices also delivers the unconsumed gem_2 purchase. The wait covers both the
        // report and the consume.
        ThirdPartManager.getInstance().getItemPrice(new ArrayList<>(Arrays.asList("gem_1", "gem_2")));
        await(() -> !sent("notifyPaySuccess").isEmpty() && BillingClient.owned.isEmpty());
        // onGetSkuDetailPrice sends one JSON object mapping each requested sku to its price, here
        // two entries.
        JSONObject prices = new JSONObject(sent("onGetSkuDetailPrice").get(0));
        assertEquals(2, prices.length());
        assertEquals("$0.99", prices.getString("gem_1"));
        assertEquals("$4.99", prices.getString("gem_2"));
        // The payload takes remark "r" and an empty gift_optional from the deliver reply, not from
        // the stored purchase.
        assertEquals(Arrays.asList("{\"sku\":\"gem_2\",\"remark\":\"r\",\"gift_optional\":\"\"}"), sent("notifyPaySuccess"));
    }

    @Test
    public void serverRepliesAreCheckedForErrorCodeAndFields() throws Exception {
        PaymentManagerGooglePlay payments = PaymentManagerGooglePlay.getSingleton();
        String[] orderFields = {"orderId", "item"};
        // checkServerResponse returns 0 when error_code is 0 and every listed field is present. A
        // reply without error_code gives -1, as the next line shows.
        assertEquals(0, payments.checkServerResponse(new JSONObject(ORDER), "Ordering", orderFields, false));
        assertEquals(-1, payments.checkServerResponse(new JSONObject("{\"orderId\":\"o\"}"), "Ordering", orderFields, false));
        assertEquals("Ordering:The payment server sent a malformed answer.", latestAlert());
        // A non-zero error_code gives -2. Codes 4 and 2 have their own messages without the step
        // prefix, and an unknown code such as 77 gets a prefixed generic text.
        assertEquals(-2, payments.checkServerResponse(new JSONObject("{\"error_code\":4}"), "Ordering", orderFields, false));
        assertEquals("The order could not be created.", latestAlert());
        assertEquals(-2, payments.checkServerResponse(new JSONObject("{\"error_code\":2}"), "Ordering", orderFields, false));
        assertEquals("The purchase could not be verified.", latestAlert());
        assertEquals(-2, payments.checkServerResponse(new JSONObject("{\"error_code\":77}"), "Ordering", orderFields, false));
        assertEquals("Ordering:The payment server reported an error.", latestAlert());
        // error_code 0 with item missing gives -3, and the alert names the missing field after the
        // step prefix.
        assertEquals(-3, payments.checkServerResponse(new JSONObject("{\"error_code\":0,\"orderId\":\"o\"}"), "Ordering", orderFields, false));
        assertTrue(latestAlert().startsWith("Ordering:The payment server answer lacks a field"));
        ShadowAlertDialog.reset();
        // After the reset, this call with true as its last argument returns -2 and opens no alert.
        assertEquals(-2, payments.checkServerResponse(new JSONObject("{\"error_code\":3}"), "Deliver", new String[0], true));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedOrderIsShownAndTheNextPurchaseStillRuns() {
        // No getorderid reply is registered yet, so the order fails and the alert reports an empty
        // answer.
        buy();
        // The OnHttpReportLog message together with STATE_IDLE shows the failure was handled and
        // the manager is free again.
        await(() -> !sent("OnHttpReportLog").isEmpty()
                && PaymentManagerGooglePlay.getSingleton().getState() == PaymentManagerGooglePlay.STATE_IDLE);
        assertEquals("The order server sent an empty answer.", latestAlert());
        assertTrue(sent("notifyPaySuccess").isEmpty());

        server.reply("pay/google/getorderid", ORDER);
        buy();
        await(() -> !sent("notifyPaySuccess").isEmpty());
        // Two order requests show the second purchase ran after the failed one.
        assertEquals(2, server.requestsTo("pay/google/getorderid").size());
    }

    @Test
    public void failedDeliveryIsRetriedByThePlayerAtMostSixTimes() {
        // The owned purchase and a failing deliver endpoint mean the price query starts a
        // delivery, and each 500 raises a retry alert.
        BillingClient.owned.add(new Purchase("{\"orderId\":\"GPA.retry\",\"productId\":\"gem_1\",\"purchaseToken\":\"retry-token\"}", "s"));
        server.reply("pay/google/deliver", 500, new byte[0]);
        ThirdPartManager.getInstance().getItemPrice(new ArrayList<>(Arrays.asList("gem_1")));
        // Holds the alert answered last, so each wait looks for a new dialog and not the one
        // already clicked. The array lets the lambda read it.
        AlertDialog[] answered = {null};
        for (int attempt = 1; attempt <= 6; attempt++) {
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != answered[0]
                    && latestAlert().equals("The purchase could not be delivered. It will be retried."));
            // Each round adds exactly one deliver request, counted from 1 to 6.
            assertEquals(attempt, server.requestsTo("pay/google/deliver").size());
            answered[0] = ShadowAlertDialog.getLatestAlertDialog();
            // Pressing the positive button asks for the next delivery attempt.
            answered[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // After the sixth failure no seventh request is made. The purchase stays owned and
        // unconsumed, and nothing is reported.
        await(() -> latestAlert().equals("Too many retries. Please try again later."));
        assertEquals(6, server.requestsTo("pay/google/deliver").size());
        assertEquals(1, BillingClient.owned.size());
        assertTrue(sent("notifyPaySuccess").isEmpty());
    }
}
