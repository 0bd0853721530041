/*
 * Runnable that calls stop on the fragment's presenter when run, and does nothing if the presenter
 * is null.
 */
package com.torrodex.coach.articles.attachment;

class PresenterStopTask implements Runnable
{
    final ChatFragment chat;

    PresenterStopTask(ChatFragment chatfragment)
    {
        chat = chatfragment;
    }

    @Override
    public void run()
    {
        if (chat.presenter != null)
        {
            ((AttachmentPresenter) chat.presenter).stop();
        }
    }
}
