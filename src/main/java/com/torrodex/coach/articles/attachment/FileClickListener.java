/*
 * Click handler for a downloaded video. It walks from VideoReadyTask back to the adapter's
 * Navigator and passes the attachment file's path to openFile.
 */
package com.torrodex.coach.articles.attachment;

import android.view.View;

class FileClickListener implements View.OnClickListener
{
    final VideoReadyTask wrapper;

    FileClickListener(VideoReadyTask videoReadyTask)
    {
        wrapper = videoReadyTask;
    }

    @Override
    public void onClick(View v)
    {
        wrapper.callback.task.adapter.navigator.openFile(wrapper.attachment.getFile().getPath());
    }
}
