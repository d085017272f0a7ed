package com.lorrotor.bill;

import static com.lorrotor.TestSupport.await;
import static com.lorrotor.TestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;

import com.amazon.device.iap.PurchasingService;
import com.lorrotor.LoopbackServer;
import com.lorrotor.androidplugin.UnityActivity;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.thirdpart.AmazonManager;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Amazon Appstore purchases as the Amazon channel makes them (AmazonManager), with UnityActivity
 * driving the payment manager, the Amazon IAP stand-in as the store and the game server on
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonPaymentManagerTest {
    /**
     * The notifyPaySuccess payload expected for gem_1. It repeats the remark and gift_optional of
     * the deliver reply.
     */
    private static final String PAID = "{\"sku\":\"gem_1\",\"remark\":\"special\",\"gift_optional\":\"opt\"}";
    private LoopbackServer server;
    private ActivityController<UnityActivity> controller;

    @Before
    public void setUp() throws IOException {
        server = new LoopbackServer();
        // Set before the activity is built, so requests made during setup also reach this server.
        UnityChatPlugin.HttpHost = server.url();
        // Each test buys gem_1, and this order reply is shared by all of them.
        server.reply("pay/amazon/getorderid", "{\"orderId\":\"amazon-order-1\",\"item\":\"gem_1\"}");
        controller = Robolectric.buildActivity(UnityActivity.class).setup();
        // Drops the messages sent during setup, so sent(...) only sees what the test itself
        // triggers.
        UnityPlayer.sentMessages.clear();
        PurchasingService.buyerPays = true;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.close();
        PurchasingService.buyerPays = false;
        // owned is static, so a purchase left in it would be seen by the next test.
        PurchasingService.owned.clear();
    }

    /** {order_id, status} of each stored purchase. */
    private List<String> storedPurchases() {
        List<String> rows = new ArrayList<>();
        // Reads the helper's database directly. Each row becomes "order_id status", for example
        // "amazon-order-1 FULFILLED".
        Cursor cursor = new AmazonSQLiteHelper(controller.get()).getReadableDatabase()
                .rawQuery("SELECT order_id, status FROM purchases", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + " " + cursor.getString(1));
        }
        cursor.close();
        return rows;
    }

    private static void buy() {
        new AmazonManager().purchaseItem("1001", "s1", "gem_1", "Gems", "99", "special", "opt");
    }

    @Test
    public void paidPurchaseIsOrderedRecordedDeliveredAndReported() throws Exception {
        server.reply("pay/amazon/deliver", "{\"error_code\":0,\"remark\":\"special\",\"gift_optional\":\"opt\"}");
        buy();
        await(() -> !sent("notifyPaySuccess").isEmpty());
        // Index 2 of a recorded request is its body. The order request sends uin as a number and
        // the optional id as optionalId.
        assertEquals("{\"uin\":1001,\"serverId\":\"s1\",\"transactionType\":\"gem_1\",\"remark\":\"special\",\"optionalId\":\"opt\"}",
                server.requestsTo("pay/amazon/getorderid").get(0)[2]);
        String[] deliver = server.requestsTo("pay/amazon/deliver").get(0);
        // The Amazon deliver query ends with the isAmazon=1 flag after the route.
        assertTrue(deliver[1].endsWith("&isAmazon=1"));
        JSONObject body = new JSONObject(deliver[2]);
        assertEquals("amazon-order-1", body.getString("orderId"));
        assertEquals("gem_1", body.getString("transactionType"));
        assertEquals(Arrays.asList(PAID), sent("notifyPaySuccess"));
        // One record that is FULFILLED shows the delivered purchase was written once and then
        // marked done.
        assertEquals(Arrays.asList("amazon-order-1 FULFILLED"), storedPurchases());
        // An empty owned list shows the purchase was fulfilled with the store after delivery.
        assertTrue(PurchasingService.owned.isEmpty());
    }

    @Test
    public void aPurchaseTappedTwiceLeavesNoProgressDialogShowing() {
        server.reply("pay/amazon/deliver", "{\"error_code\":0,\"remark\":\"special\",\"gift_optional\":\"opt\"}");
        // Hands this test's activity to the Amazon singleton before both purchases start.
        PaymentManager.singletonAmazon().reInit(controller.get());
        buy();
        buy(); // closes the first purchase's dialog and shows its own before the looper runs
        // Both purchases must report success. Only then is every dialog ever shown checked, so
        // none is left open from the first tap.
        await(() -> sent("notifyPaySuccess").size() == 2);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void purchaseNotDeliveredIsDeliveredFromItsRecordOnResume() {
        // An empty 500 reply makes delivery fail, which leaves the stored record PAID.
        server.reply("pay/amazon/deliver", 500, new byte[0]);
        buy();
        // Waiting for STATE_IDLE as well as for the request makes sure failure handling has
        // finished before the table is read.
        await(() -> server.requestsTo("pay/amazon/deliver").size() == 1
                && PaymentManager.singletonAmazon().getState() == PaymentManager.STATE_IDLE);
        assertTrue(sent("notifyPaySuccess").isEmpty());
        assertEquals(Arrays.asList("amazon-order-1 PAID"), storedPurchases());

        // As after a restart: only the stored record knows the order.
        PaymentManager.singletonAmazon().amazonReceiptIDList.clear();
        server.reply("pay/amazon/deliver", "{\"error_code\":0,\"remark\":\"special\",\"gift_optional\":\"opt\"}");
        // Pausing and resuming the activity makes it retry delivery from the stored PAID record.
        // This time the order comes only from the table.
        controller.pause().resume();
        await(() -> !sent("notifyPaySuccess").isEmpty());
        assertEquals(Arrays.asList(PAID), sent("notifyPaySuccess"));
        assertEquals(Arrays.asList("amazon-order-1 FULFILLED"), storedPurchases());
        // Success again leaves one FULFILLED row and nothing owned, so the retry fulfils the
        // purchase rather than adding a second record.
        assertTrue(PurchasingService.owned.isEmpty());
    }
}
