/*
 * Joins the indexed queue contract and queue control into a single interface type.
 */
package com.torrodex.coach.articles.queue;

import com.torrodex.coach.articles.streams.QueueControl;

public interface BoundedQueue<T> extends IndexedQueue<T>, QueueControl {
}
