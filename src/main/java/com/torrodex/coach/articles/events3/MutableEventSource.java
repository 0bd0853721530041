/*
 * Final subclass of EventSubject that adds no members; EventPublisher creates one as its subject.
 */
package com.torrodex.coach.articles.events3;

import com.torrodex.coach.articles.events2.EventSubject;

public final class MutableEventSource<T> extends EventSubject<T> {
}
