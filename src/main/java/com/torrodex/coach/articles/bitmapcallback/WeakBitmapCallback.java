package com.torrodex.coach.articles.bitmapcallback;

import android.graphics.Bitmap;

import com.torrodex.coach.articles.base.BasePresenter;

/**
 * Wrapper-presenter for each {@link BitmapCallback} client.
 * Reaches the client through the view reference held by {@link BasePresenter}.
 */
class WeakBitmapCallback extends BasePresenter {
    WeakBitmapCallback(BitmapCallback view) {
        super(view);
    }

    void deliverBitmap(Bitmap bitmap) {
        // No view reference means there is no client to notify.
        if (viewRef == null) return;
        BitmapCallback bitmapCallback = (BitmapCallback) viewRef.get();
        // A cleared reference drops the result without any callback.
        if (bitmapCallback != null) {
            if (bitmap != null) {
                bitmapCallback.onBitmapReady(bitmap);
            } else {
                bitmapCallback.onBitmapMissing();
            }
        }
    }
}
