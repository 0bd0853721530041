/*
 * Minimal queue contract: offer, poll, clear and emptiness test, where poll may throw any
 * Throwable.
 */
package com.torrodex.coach.articles.queue;

public interface SimpleQueue<T> {
    
    boolean offer(T element);
    
    T poll() throws Throwable;
    
    void clear();
    
    boolean isEmpty();
}
