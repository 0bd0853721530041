/*
 * Bitmap callback that puts a loaded bitmap into the thumbnail of the holder it reaches through
 * owner.callback.task.holder.
 */
package com.torrodex.coach.articles.attachment;

import android.graphics.Bitmap;

import com.torrodex.coach.articles.instabug.BitmapCallback;

class ImageViewCallback implements BitmapCallback {


    final ItemWrapper owner;

    ImageViewCallback(ItemWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A null bitmap or a holder without a thumbnail view leaves the current image unchanged.
        if(bitmap != null && owner.callback.task.holder.thumbnail != null)
            owner.callback.task.holder.thumbnail.setImageBitmap(bitmap);
    }

}
