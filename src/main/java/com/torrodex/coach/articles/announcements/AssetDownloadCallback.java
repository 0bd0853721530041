/*
 * Receives the result of one icon image request and passes it to the emitter of the Observable
 * that started it. Failures go to the emitter at once. A success is posted through FeatureFlags as
 * an AssetDownloadedTask, which emits and completes the stream.
 */
package com.torrodex.coach.articles.announcements;

import com.torrodex.coach.articles.cleanup.MediaRequests;
import com.torrodex.coach.articles.dispatch.FeatureFlags;
import com.torrodex.coach.articles.instabug.Logger2;
import io.reactivex.ObservableEmitter;
import com.torrodex.coach.articles.report2.Attachment;

class AssetDownloadCallback implements MediaRequests.Callback {

    final AssetDownloadEmitter loader;
    final ObservableEmitter emitter;

    AssetDownloadCallback(AssetDownloadEmitter loader, ObservableEmitter emitter) {
        this.loader = loader;
        this.emitter = emitter;
    }

    @Override
    public void onError(Throwable exception) {
        // A disposed emitter no longer accepts events, so the error is only logged.
        if (!emitter.isDisposed()) {
            emitter.onError(exception);
        } else {
            Logger2.error("IBG-Surveys", "Assets Request got error: " + exception);
        }
    }

    @Override
    public void onSuccess(Attachment response) {
        FeatureFlags.post(new AssetDownloadedTask(this, response));
    }

}
