/*
 * Checks Http.HttpBuilder against a LoopbackServer. Query pairs are form-encoded and joined with &
 * to any query the URL already has, and an error status makes post throw IOException.
 */
package com.lorrotor.androidplugin.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lorrotor.LoopbackServer;

import org.junit.Test;

import java.io.IOException;

public class HttpTest {
    @Test
    public void queryPairsAreEncodedAndJoinedToAnyQueryTheUrlHas() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            server.reply("/q", "fine");

            // queryString starts the query and appendQueryString adds to it. Both calls below must
            // send their pairs in the order they were given.
            assertEquals("fine", new Http.HttpBuilder(server.url() + "q").queryString("a", "1 & 2").appendQueryString("b", "x/y").get());
            new Http.HttpBuilder(server.url() + "q?id=5").appendQueryString("c", "3").get();

            // Index 1 of a recorded request is its raw query. "1 & 2" encodes as 1+%26+2 and "/"
            // as %2F. The second request keeps id=5 and adds c=3 after it.
            assertEquals("a=1+%26+2&b=x%2Fy", server.requests.get(0)[1]);
            assertEquals("id=5&c=3", server.requests.get(1)[1]);
        }
    }

    @Test
    public void errorStatusThrows() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            // A 500 status with a body still counts as a failure, so post below must throw.
            server.reply("pay/google/deliver", 500, "{}".getBytes());
            try {
                new Http.HttpBuilder(server.url()).queryString("r", "pay/google/deliver").body("{}".getBytes()).post();
                fail();
            } catch (IOException expected) {
            }
        }
    }
}
