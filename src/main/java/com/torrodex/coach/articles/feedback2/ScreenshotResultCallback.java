package com.torrodex.coach.articles.feedback2;

import android.net.Uri;

import com.torrodex.coach.articles.core.ImageLoader;

/**
 * Forwards the loaded image, or null on error, to the handler.
 */

class ScreenshotResultCallback implements ImageLoader.Callback {

    final ScreenshotSaver handler;

    ScreenshotResultCallback(ScreenshotSaver handler) {
        this.handler = handler;
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is not passed on, so the handler sees only a null result and cannot tell
        // one error from another.
        handler.handleResult(null);
    }

    @Override
    public void onSuccess(Uri uri) {
        handler.handleResult(uri);
    }
}
