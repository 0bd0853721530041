/*
 * Runs on the main thread after a remote video downloads. It reaches the row through
 * callback.task.holder, hides the progress bar and shows the play button. It then requests a
 * thumbnail from the downloaded file, delivered through ImageViewCallback, and sets a
 * FileClickListener so a click on the video frame opens the file.
 */
package com.torrodex.coach.articles.attachment;

import android.view.View;

import com.torrodex.coach.articles.report2.Attachment;
import com.torrodex.coach.articles.util.VideoThumbnails;

class VideoReadyTask implements Runnable
{
    final VideoLoadCallback callback;
    final Attachment attachment;

    VideoReadyTask(
            VideoLoadCallback videoloadcallback,
            Attachment attachment
    )
    {
        callback = videoloadcallback;
        this.attachment = attachment;
    }

    @Override
    public void run()
    {
        View view = callback.task.holder.videoProgressBar;
        if (view != null)
        {
            view.setVisibility(View.GONE);
        }
        if (callback.task.holder.playVideoButton != null)
        {
            callback.task.holder.playVideoButton.setVisibility(View.VISIBLE);
        }
        // Unlike the other steps, the thumbnail request has no null check, so it requires the
        // attachment to have a file.
        VideoThumbnails.load(attachment.getFile().getPath(), new ImageViewCallback(this));
        if (callback.task.holder.videoAttachment != null)
        {
            callback.task.holder.videoAttachment.setOnClickListener(new FileClickListener(this));
        }
    }
}
