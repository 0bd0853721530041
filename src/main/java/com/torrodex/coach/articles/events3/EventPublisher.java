/*
 * Wraps a MutableEventSource in a typed facade. publish hands any subtype of T to that source, and
 * subscribe rejects a null subscriber, then returns the Disposable that the source gives back.
 */
package com.torrodex.coach.articles.events3;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.events2.Disposable;
import com.torrodex.coach.articles.events2.Publisher;
import com.torrodex.coach.articles.events2.Subscriber;

public class EventPublisher<T> {
    /**
     * One source per publisher, created with the publisher and never replaced.
     */
    private final Publisher<T> subject = new MutableEventSource<T>();

    public final <E extends T> void publish(final E event) {
        subject.publish(event);
    }

    public final Disposable subscribe(final Subscriber<T> subscriber) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        return subject.subscribe(subscriber);
    }
}
