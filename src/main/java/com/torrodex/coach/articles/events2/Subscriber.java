/*
 * Receives each event of type T that a Publisher delivers.
 */
package com.torrodex.coach.articles.events2;

public interface Subscriber<T> {
   void onEvent(T event);
}
