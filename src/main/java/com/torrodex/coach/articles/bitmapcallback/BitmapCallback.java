package com.torrodex.coach.articles.bitmapcallback;

import android.graphics.Bitmap;

import com.torrodex.coach.articles.base.HostView;

/**
 * Simple listener of image availability.
 */
interface BitmapCallback extends HostView {
    /**
     * Called when bitmap is ready.
     *
     * @param bitmap result bitmap
     */
    void onBitmapReady(Bitmap bitmap);

    /**
     * Called when image is not ready/available.
     */
    void onBitmapMissing();
}
