/*
 * Redeclares poll without a throws clause, so callers need not catch Throwable.
 */
package com.torrodex.coach.articles.queue;

public interface PollableQueue<T> extends SimpleQueue<T> {
    
    @Override
    T poll();
}
