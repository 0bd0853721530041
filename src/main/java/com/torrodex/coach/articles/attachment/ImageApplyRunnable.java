/*
 * Runs on the main thread once an image has loaded. It shows the bitmap in the task's image view
 * and, for auto-scroll loads, moves the presenter's list to its last row.
 */
package com.torrodex.coach.articles.attachment;

import android.graphics.Bitmap;

class ImageApplyRunnable implements Runnable {

    final ImageLoadCallback owner;
    final Bitmap bitmap;

    ImageApplyRunnable(ImageLoadCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.owner.imageView.setImageBitmap(bitmap);
        // jump to the last item once, if a scroll is still pending
        if(owner.owner.autoScroll && owner.owner.presenter.pendingScroll) {
            // getCount()-1 is the index of the last row; with 10 rows the list is moved to row 9.
            owner.owner.presenter.listView.setSelection(owner.owner.presenter.getCount()-1);
            // Clearing the shared flag stops later images that finish loading from scrolling the
            // list again.
            owner.owner.presenter.pendingScroll = false;
        }
    }
}
