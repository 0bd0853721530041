/*
 * Turns an ImageLoader result into a ScreenshotSaver.save call that carries the stored
 * ScreenshotCallback along. On failure, save receives a null Uri instead of one.
 */
package com.torrodex.coach.articles.feedback2;

import android.net.Uri;

import com.torrodex.coach.articles.core.ImageLoader;
import com.torrodex.coach.articles.screenshot.ScreenshotCallback;

class ScreenshotTargetCallback implements ImageLoader.Callback {

    final ScreenshotSaver handler;
    final ScreenshotCallback callback;

    ScreenshotTargetCallback(ScreenshotSaver handler, ScreenshotCallback callback) {

        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is discarded; only the null Uri tells save that loading failed.
        handler.save(null, callback);
    }

    @Override
    public void onSuccess(Uri uri) {
        handler.save(uri, callback);
    }
}
