/*
 * Runnable whose run does nothing; its ChatFragment argument is ignored.
 */
package com.torrodex.coach.articles.attachment;

class NoOpRunnable implements Runnable
{
    NoOpRunnable(ChatFragment chatFragment)
    {
    }

    @Override
    public void run()
    {
    }
}
