/*
 * Completion observer for a UUID update that does nothing on success and, on failure, logs the
 * error message under the IBG-Core tag.
 */
package com.torrodex.coach.articles.core;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.observers.CompletionObserver;

class UuidUpdateCallback extends CompletionObserver {

    UuidUpdateCallback(UuidUpdateTask task) {}

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Throwable e) {
        Logger2.log("IBG-Core", "Error while updating UUID in db" + e.getMessage());
    }
}
