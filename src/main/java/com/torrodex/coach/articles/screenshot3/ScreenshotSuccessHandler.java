/*
 * Success counterpart to ScreenshotErrorHandler: it hands the captured Bitmap to the callback,
 * then unregisters the callback and signals the manager that capture is finished.
 */
package com.torrodex.coach.articles.screenshot3;

import android.graphics.Bitmap;

import com.torrodex.coach.articles.imageloading.BitmapCallback;
import com.torrodex.coach.articles.rxfunctions.Consumer2;

class ScreenshotSuccessHandler implements Consumer2 {
    final ScreenshotCaptureManager manager;
    final BitmapCallback callback;

    ScreenshotSuccessHandler(ScreenshotCaptureManager manager, BitmapCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void handleBitmap(Bitmap value) throws Exception {
        if (callback != null)
            callback.onSuccess(value);
        manager.removeCallback(callback);
        manager.onCaptureFinished();
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast means any argument other than a Bitmap or null throws ClassCastException.
        handleBitmap((Bitmap) obj);
    }
}
