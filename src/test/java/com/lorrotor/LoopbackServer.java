package com.lorrotor;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A server on 127.0.0.1 for the tests, standing where the game's servers stand. Replies are
 * chosen by route: the value of the query's "r" parameter (e.g. "pay/google/getorderid"), else
 * the path. Every request is kept as {route, query, body}. An unknown route answers 404.
 */
public class LoopbackServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, byte[]> replies = new HashMap<>();
    private final Map<String, Integer> statuses = new HashMap<>();
    /**
     * The handler thread adds entries while the test thread reads them. requestsTo holds this
     * list's lock while it iterates.
     */
    public final List<String[]> requests = Collections.synchronizedList(new ArrayList<String[]>());

    public LoopbackServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads it back. A backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String route = exchange.getRequestURI().getPath();
            // When "r" appears more than once, the last one wins. The raw query is URL-decoded
            // here, so "pay%2Fgoogle" matches "pay/google".
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("r=")) {
                        route = java.net.URLDecoder.decode(pair.substring(2), "UTF-8");
                    }
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // ISO-8859-1 maps each byte to one char, so a binary upload survives as text without
            // being mangled.
            requests.add(new String[]{route, query, body.toString(StandardCharsets.ISO_8859_1)});
            byte[] reply;
            int status;
            // This pairs with the synchronized reply(), so a route's body and status are read as
            // one setting.
            synchronized (this) {
                reply = replies.get(route);
                // A route without a reply answers 404 with an empty body.
                status = reply == null ? 404 : statuses.getOrDefault(route, 200);
            }
            if (reply == null) {
                reply = new byte[0];
            }
            // HttpServer takes -1 to mean no body; a length of 0 would start a chunked reply.
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    /** Answers the route with the text and status 200 from now on. */
    public LoopbackServer reply(String route, String text) {
        // The text is sent as UTF-8.
        return reply(route, 200, text.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized LoopbackServer reply(String route, int status, byte[] body) {
        replies.put(route, body);
        statuses.put(route, status);
        return this;
    }

    /** Base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests made to one route so far. */
    public List<String[]> requestsTo(String route) {
        List<String[]> found = new ArrayList<>();
        synchronized (requests) {
            for (String[] r : requests) {
                if (r[0].equals(route)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    @Override
    public void close() {
        // stop(0) returns at once, without waiting for open exchanges to finish.
        server.stop(0);
    }
}
