/*
 * A subscriber that also receives the throwables sent by EventBus.publishError.
 */
package com.torrodex.coach.articles.events2;

public interface ErrorSubscriber<T> extends Subscriber<T> {
   void onError(Throwable throwable);
}
