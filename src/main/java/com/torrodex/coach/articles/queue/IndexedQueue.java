/*
 * Adds to the basic queue contract a capacity query keyed by an integer index.
 */
package com.torrodex.coach.articles.queue;

public interface IndexedQueue<T> extends SimpleQueue<T> {
    
    int capacityFor(int index);
}
