/*
 * Holds an auth token and its expiry, filled by Gson from the JSON keys "token" and "expireTime",
 * with setters for building one directly.
 */
package com.torrodex.coach.articles.auth3;

import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @SerializedName("token")
    private String token;

    @SerializedName("expireTime")
    private long expireTime;

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
