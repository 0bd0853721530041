/*
 * Static pass-through to UserManager: each method forwards to the UserManager method of the same
 * name and returns its result.
 */
package com.torrodex.coach.articles.core;

import com.torrodex.coach.articles.instabug4.ResultCallback;

public class IdentityHelper {
    public static String getUuid() {
        return UserManager.getUuid();
    }

    public static String getSessionToken() {
        return UserManager.getSessionToken();
    }

    /**
     * Passes the callback on unchanged, so when it is called depends on UserManager.updateUuid.
     */
    public static void updateUuid(ResultCallback<String> callback) {
        UserManager.updateUuid(callback);
    }

    public static String getDeviceId() {
        return UserManager.getDeviceId();
    }

    public static String getSessionId() {
        return UserManager.getSessionId();
    }

    public static String getSecret() {
        return UserManager.getSecret();
    }
}
