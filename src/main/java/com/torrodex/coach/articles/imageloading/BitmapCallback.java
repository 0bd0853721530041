/*
 * Listener for a bitmap load that reports the start, a loaded Bitmap, or a failure.
 */
package com.torrodex.coach.articles.imageloading;

import android.graphics.Bitmap;

public interface BitmapCallback  {

	void onStart();
    void onSuccess(Bitmap bitmap);
    void onError(Throwable throwable);
}
