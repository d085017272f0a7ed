package com.pengyouwan.sdk.api;

import java.io.Serializable;

/** Stand-in for the Pengyouwan SDK's signed-in user (com.pengyouwan.sdk.api.User). */
public class User implements Serializable {
    private final String userId, token;

    public User(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
