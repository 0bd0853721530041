/*
 * Mutable holder that pairs a router callback with a PendingIntent; both stay null until their
 * setters run.
 */
package com.torrodex.coach.articles.callback;

import android.app.PendingIntent;

import com.huawei.location.router.interfaces.IRouterCallback;

/**
 * Defines no equals or hashCode, so instances compare by identity, which ATCallBackEntry.equals
 * falls back on.
 */
public class RouterCallbackHolder {

    private IRouterCallback callback;

    private PendingIntent pendingIntent;

    public IRouterCallback getCallback() {
        return callback;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setCallback(IRouterCallback callback) {
        this.callback = callback;
    }

}
