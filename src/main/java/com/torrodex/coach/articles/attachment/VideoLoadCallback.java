/*
 * Receives the outcome of a remote video download started by VideoLoadTask. A failure is only
 * logged, so the row is not updated. A success posts a VideoReadyTask to the main thread, which
 * updates the row's views.
 */
package com.torrodex.coach.articles.attachment;

import com.torrodex.coach.articles.cleanup.MediaRequests;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.report2.Attachment;
import com.torrodex.coach.articles.instabug.Logger2;

class VideoLoadCallback implements MediaRequests.CompletionCallback
{
    final VideoLoadTask task;

    VideoLoadCallback(VideoLoadTask videoloadtask)
    {
        task = videoloadtask;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        Logger2.error("IBG-BR", "Asset Entity downloading got error: " + throwable.getMessage());
    }

    @Override
    public void onSuccess(Attachment attachment)
    {
        Logger2.debug("IBG-BR", "Asset Entity download succeeded: ");
        // The row's views are changed in a runnable posted to the main thread, where Android
        // requires view updates.
        TaskRunner.runOnMainThread(new VideoReadyTask(this, attachment));
    }
}
