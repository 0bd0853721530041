/*
 * When run, saves the current UUID with the user identifier through UuidStore, then hands that
 * UUID to the callback.
 */
package com.torrodex.coach.articles.core;

import com.torrodex.coach.articles.instabug4.ResultCallback;
import com.torrodex.coach.articles.storage.UuidStore;

class UuidCallbackRunnable implements Runnable {

    final ResultCallback callback;

    UuidCallbackRunnable(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // With no current UUID, nothing is saved and the callback is not called.
        if (UserManager.getCurrentUuid() != null) {
            UuidStore.save(UserManager.getCurrentUuid(), UserManager.getUserIdentifier());
            if (callback != null) callback.onResult(UserManager.getCurrentUuid());
        }
    }
}
