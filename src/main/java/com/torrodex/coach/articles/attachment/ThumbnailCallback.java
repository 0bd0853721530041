/*
 * Bitmap callback that shows a loaded bitmap as the holder's thumbnail.
 */
package com.torrodex.coach.articles.attachment;

import android.graphics.Bitmap;

import com.torrodex.coach.articles.instabug.BitmapCallback;

class ThumbnailCallback implements BitmapCallback {

    final ItemViewHolder holder;

    ThumbnailCallback(Presenter presenter, ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // Null bitmaps and holders without a thumbnail view are ignored, so the previous image
        // stays.
        if(bitmap != null && holder.thumbnail != null)
            holder.thumbnail.setImageBitmap(bitmap);
    }
}
