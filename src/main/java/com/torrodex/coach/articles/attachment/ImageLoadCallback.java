/*
 * Receives the bitmap for an ImageLoadTask and posts it to the main thread, where
 * ImageApplyRunnable applies it to the task's view.
 */
package com.torrodex.coach.articles.attachment;

import android.graphics.Bitmap;

import com.torrodex.coach.articles.executor.TaskRunner;
import com.instabug.library.util.BitmapUtils;

class ImageLoadCallback implements BitmapUtils.OnBitmapReady {

    final ImageLoadTask owner;

    ImageLoadCallback(ImageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The post is needed because views may only be changed on the main thread.
        TaskRunner.runOnMainThread(new ImageApplyRunnable(this, bitmap));
    }

    public void onBitmapFailedToLoad() {
    }
}
