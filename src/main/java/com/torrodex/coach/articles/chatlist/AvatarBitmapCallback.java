/*
 * Receives a loaded avatar bitmap and sets it on the row holder's image view on the main thread,
 * skipping it when the holder has no avatar view.
 */
package com.torrodex.coach.articles.chatlist;

import android.graphics.Bitmap;

import com.torrodex.coach.articles.executor.TaskRunner;
import com.instabug.library.util.BitmapUtils;

class AvatarBitmapCallback implements BitmapUtils.OnBitmapReady {

    final ConversationViewHolder holder;

    AvatarBitmapCallback(ConversationsAdapter adapter, ConversationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The bitmap may arrive off the main thread, and Android views must only be changed on the
        // main thread, so the update is posted there.
        TaskRunner.runOnMainThread(() -> setAvatarBitmap(holder, bitmap));
    }

    private static void setAvatarBitmap(ConversationViewHolder holder, Bitmap bitmap) {
        if (holder.avatarView != null) {
            holder.avatarView.setImageBitmap(bitmap);
        }
    }

    /**
     * A failed load leaves the current avatar image unchanged.
     */
    @Override
    public void onBitmapFailedToLoad() {
    }
}
