/*
 * Source of events of type T that subscribers register with.
 */
package com.torrodex.coach.articles.events2;

public interface Publisher<T> {
   Disposable subscribe(Subscriber<T> subscriber);

   void publish(T event);
}
