/*
 * Background job that builds a video media request from the item's local path and the presenter's
 * context, then loads it with a VideoLoadCallback.
 */
package com.torrodex.coach.articles.attachment;

import com.torrodex.coach.articles.chat.message.MediaItem;
import com.torrodex.coach.articles.cleanup.MediaRequests;
import com.torrodex.coach.articles.report2.Attachment;

class VideoLoadTask implements Runnable {
    final Presenter presenter;
    final MediaItem item;
    final ItemViewHolder holder;

    VideoLoadTask(Presenter presenter, MediaItem item, ItemViewHolder holder) {
        this.presenter = presenter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The video source is the item's local path, not its URL; a null path means no request is
        // made and the holder is left as it is.
        String videoUrl = item.getLocalPath();
        if (videoUrl != null) {
            // VideoLoadCallback receives this task, which gives it access to the presenter, the
            // item and the holder.
            MediaRequests.load(MediaRequests.createRequest(presenter.context, videoUrl, Attachment.Type2.VIDEO), new VideoLoadCallback(this));
        }
    }
}
