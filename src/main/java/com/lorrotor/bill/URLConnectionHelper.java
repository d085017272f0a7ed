/*
 * Sends a request body to a URL on a background AsyncTask and passes the reply text, or a locally
 * built JSON error string, to a callback once the task ends. doInBackground writes the body as
 * UTF-8, accepts only a 2xx status, then reads the whole reply into memory. Each failure path
 * returns a string from localError instead of throwing. Callers parse the text as JSON and use
 * getLocalError and getLocalErrorMessage to tell a server reply from a local failure, so a server
 * reply that itself carries a local_error key would read as a local failure.
 */
package com.lorrotor.bill;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asynchronous POST for the payment code. The reply text goes to the callback on the UI thread;
 * when the request fails the callback gets a JSON object with a local error instead:
 * -2 networking error, -5 bad HTTP status, -1 any other exception.
 */
public class URLConnectionHelper {
    /**
     * Key of the numeric code in locally built replies; getLocalError reads it back.
     */
    private static final String LOCAL_ERROR = "local_error";
    private static final String LOCAL_ERROR_MESSAGE = "local_error_message";

    public interface URLConnectionAsyncCallBack {
        void onRequestResult(String response);
    }

    /**
     * The callback runs once per call, from onPostExecute, with either the reply body or a local
     * error string.
     */
    public static void asyncPostHttpRequest(final String url, final String body, final URLConnectionAsyncCallBack callBack) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // With output enabled and no method set, HttpURLConnection sends the body as a
                    // POST.
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("utf-8"));
                    out.close();
                    int status = connection.getResponseCode();
                    // Integer division keeps only the hundreds digit: 200 and 204 give 2 and pass,
                    // while 302 gives 3 and 404 gives 4, and both return -5 without reading the
                    // reply.
                    if (status / 100 != 2) {
                        return localError(-5, "HTTP status " + status);
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        reply.write(buffer, 0, n);
                    }
                    in.close();
                    return reply.toString("utf-8");
                } catch (IOException e) {
                    // MalformedURLException and UnsupportedEncodingException are IOExceptions too,
                    // so a bad URL also maps to -2; a null body fails in getBytes and reaches the
                    // -1 branch below.
                    return localError(-2, e.toString());
                } catch (Exception e) {
                    return localError(-1, e.toString());
                }
            }

            @Override
            protected void onPostExecute(String response) {
                callBack.onRequestResult(response);
            }
        }.execute();
    }

    private static String localError(int error, String message) {
        // JSONObject.quote escapes quotes and backslashes so the result stays valid JSON;
        // localError(-5, "HTTP status 500") gives {"local_error":-5,"local_error_message":"HTTP
        // status 500"}.
        return "{\"" + LOCAL_ERROR + "\":" + error + ",\"" + LOCAL_ERROR_MESSAGE + "\":" + JSONObject.quote(message) + "}";
    }

    /** 0 when the reply came from the server, else the local error code. */
    public static int getLocalError(JSONObject json) {
        return json.optInt(LOCAL_ERROR, 0);
    }

    public static String getLocalErrorMessage(JSONObject json) {
        // optString gives an empty string, not null, when the key is absent, as in any server
        // reply.
        return json.optString(LOCAL_ERROR_MESSAGE);
    }
}
