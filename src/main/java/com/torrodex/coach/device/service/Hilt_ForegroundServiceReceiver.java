/*
 * Base receiver that injects itself on the first onReceive, using the component resolved from the
 * incoming context, before the superclass handles the intent.
 */
package com.torrodex.coach.device.service;

import android.content.Context;
import android.content.Intent;

import com.torrodex.coach.articles.componentmanagers.ReceiverComponentResolver;
import dagger.hilt.internal.UnsafeCasts;
import com.torrodex.coach.articles.foreground2.ForegroundReceiverListener;

public abstract class Hilt_ForegroundServiceReceiver extends HiltBroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectLock = new Object();

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectLock) {
                // The flag is set only after the callback returns, so a throwing injection is
                // tried again on the next broadcast, while the lock keeps concurrent calls from
                // injecting twice.
                if (!injected) {
                    ((ForegroundReceiverListener) ReceiverComponentResolver.getReceiverComponent(context)).onForegroundReceiver((ForegroundServiceReceiver) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
        super.onReceive(context, intent);
    }
}
