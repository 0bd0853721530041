/*
 * Error consumer for a screenshot capture: it logs the failure, passes the throwable to the
 * callback, then unregisters that callback and tells the manager the capture has ended.
 */
package com.torrodex.coach.articles.screenshot3;

import com.torrodex.coach.articles.imageloading.BitmapCallback;
import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.rxfunctions.Consumer2;

class ScreenshotErrorHandler implements Consumer2 {
    final ScreenshotCaptureManager manager;
    final BitmapCallback callback;

    ScreenshotErrorHandler(ScreenshotCaptureManager manager, BitmapCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void handleError(Throwable throwable) throws Exception {
        Logger2.logError("IBG-Core", "Screenshot capture failed", throwable);
        if (callback != null)
            callback.onError(throwable);
        // Runs even when callback is null, so the manager hears that the capture ended either way.
        manager.removeCallback(callback);
        manager.onCaptureFinished();
    }

    @Override
    public void accept(Object obj) throws Exception {
        handleError((Throwable) obj);
    }
}
