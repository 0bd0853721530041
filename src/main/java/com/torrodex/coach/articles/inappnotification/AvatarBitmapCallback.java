/*
 * Receives the result of an avatar load started by LoadAvatarRunnable. On failure the notification
 * is shown without a custom avatar. On success the bitmap is forwarded to the main thread.
 */
package com.torrodex.coach.articles.inappnotification;

import android.graphics.Bitmap;
import android.view.View;

import com.torrodex.coach.articles.executor.TaskRunner;
import com.instabug.library.util.BitmapUtils;

class AvatarBitmapCallback implements BitmapUtils.OnBitmapReady {

    final LoadAvatarRunnable owner;

    AvatarBitmapCallback(LoadAvatarRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapFailedToLoad() {
        // Presents the notification if it is not yet showing. Otherwise it only makes the view
        // visible again.
        if (!owner.owner.isShowing) {
            owner.owner.present();
        } else {
            if (owner.view.getVisibility() != View.VISIBLE) {
                owner.view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The view work is handed to the main thread through TaskRunner instead of being done
        // here.
        TaskRunner.runOnMainThread(new SetAvatarBitmapRunnable(this, bitmap));
    }
}
