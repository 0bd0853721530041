/*
 * Main-thread step after an avatar loads. It sets the bitmap on the avatar view, then presents the
 * notification, or makes the view visible if it is already showing.
 */
package com.torrodex.coach.articles.inappnotification;

import android.graphics.Bitmap;
import android.view.View;

class SetAvatarBitmapRunnable implements Runnable {

    final AvatarBitmapCallback owner;
    final Bitmap bitmap;

    SetAvatarBitmapRunnable(AvatarBitmapCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Steps back through the callback to the LoadAvatarRunnable, which holds the presenter and
        // both views.
        LoadAvatarRunnable owner = this.owner.owner;
        owner.owner.setAvatarBitmap(owner.avatar, bitmap);
        if (!owner.owner.isShowing) {
            owner.owner.present();
        } else {
            if (owner.view.getVisibility() != View.VISIBLE) {
                owner.view.setVisibility(View.VISIBLE);
            }
        }
    }
}
