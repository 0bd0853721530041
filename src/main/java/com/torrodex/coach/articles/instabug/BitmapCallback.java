/*
 * Callback that receives a Bitmap once one has been produced.
 */
package com.torrodex.coach.articles.instabug;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap);
}
