/*
 * Loads the Google sign-in settings once from the raw resource auth_config and serves them through
 * getters that give null for missing URI and id values. The single instance is built on the first
 * getInstance call with the Context passed then; contexts passed later are ignored. An unreadable
 * or malformed file is logged and leaves an empty JSON object, so the getters then report unset
 * values instead of throwing.
 */
package com.lorrotor.thirdpart;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Settings of the Google sign-in, read from res/raw/auth_config.json: client id, redirect URI,
 * scope and either a discovery URI or the two endpoints.
 */
public class GoogleAuthConfiguration {
    private static GoogleAuthConfiguration instance;
    /**
     * Starts as an empty object so the getters still work when reading fails in the constructor.
     */
    private JSONObject config = new JSONObject();

    private GoogleAuthConfiguration(Context context) {
        // Looks the resource up by name at runtime; getIdentifier returns 0 when no resource of
        // that name exists.
        int id = context.getResources().getIdentifier("auth_config", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The whole file is decoded as UTF-8 before parsing, so a multi-byte character split
            // across two 1024-byte reads is still decoded correctly.
            config = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("tttt", "auth_config.json can not be read", e);
        }
    }

    public static GoogleAuthConfiguration getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAuthConfiguration(context);
        }
        return instance;
    }

    private Uri getUri(String name) {
        String value = config.optString(name);
        // A missing key and an empty value both map to null, since optString returns an empty
        // string for an absent key.
        return TextUtils.isEmpty(value) ? null : Uri.parse(value);
    }

    /** Null when no client id is set: then no sign-in is started. */
    public String getClientId() {
        String clientId = config.optString("client_id");
        return TextUtils.isEmpty(clientId) ? null : clientId;
    }

    public Uri getRedirectUri() {
        return getUri("redirect_uri");
    }

    public String getScope() {
        // Unlike the URI getters, this returns an empty string rather than null when the scope is
        // unset.
        return config.optString("authorization_scope");
    }

    /** Null when the endpoints below are used instead of discovery. */
    public Uri getDiscoveryUri() {
        return getUri("discovery_uri");
    }

    public Uri getAuthEndpointUri() {
        return getUri("authorization_endpoint_uri");
    }

    public Uri getTokenEndpointUri() {
        return getUri("token_endpoint_uri");
    }

    public ConnectionBuilder getConnectionBuilder() {
        // Always the AppAuth default builder; the file has no setting for it.
        return DefaultConnectionBuilder.INSTANCE;
    }
}
