/*
 * Checks URLConnectionHelper.asyncPostHttpRequest: the callback runs on the main looper's thread
 * for a real reply, for a route the server has no reply for, and for a refused connection.
 * getLocalError then tells these three apart.
 */
package com.lorrotor.bill;

import static com.lorrotor.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.lorrotor.LoopbackServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class URLConnectionHelperTest {
    @Test
    public void repliesAndLocalErrorsComeBackOnTheUiThread() throws Exception {
        // Opening and then closing a server gives a loopback URL where nothing listens, so
        // connecting to it is refused.
        LoopbackServer gone = new LoopbackServer();
        String refused = gone.url();
        gone.close();
        try (LoopbackServer server = new LoopbackServer()) {
            server.reply("pay/amazon/deliver", "{\"Deliver\":1}");
            List<JSONObject> replies = new ArrayList<>();
            // The callback checks its thread itself and parses every response as JSON, so local
            // failures must also arrive as JSON objects.
            URLConnectionHelper.URLConnectionAsyncCallBack callBack = response -> {
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                try {
                    replies.add(new JSONObject(response));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            };

            URLConnectionHelper.asyncPostHttpRequest(server.url() + "?r=pay/amazon/deliver&isAmazon=1", "{\"receiptId\":\"r1\"}", callBack);
            // Each post waits for its reply before the next one, so the replies list keeps request
            // order.
            await(() -> replies.size() == 1);
            URLConnectionHelper.asyncPostHttpRequest(server.url() + "?r=pay/other", "{}", callBack);
            await(() -> replies.size() == 2);
            URLConnectionHelper.asyncPostHttpRequest(refused, "{}", callBack);
            await(() -> replies.size() == 3);

            // The body is posted exactly as given.
            assertEquals("{\"receiptId\":\"r1\"}", server.requestsTo("pay/amazon/deliver").get(0)[2]);
            assertEquals(1, replies.get(0).getInt("Deliver"));
            assertEquals(0, URLConnectionHelper.getLocalError(replies.get(0)));
            // The route with no reply gives -5, the refused connection gives -2, and a real reply
            // gives 0.
            assertEquals(-5, URLConnectionHelper.getLocalError(replies.get(1)));
            assertEquals(-2, URLConnectionHelper.getLocalError(replies.get(2)));
        }
    }
}
