/*
 * Keeps a set of allowed event names and a FilteredEventListener, which it hands to the source's f
 * method. The listener reads that set, and reaches the private handler through getHandler.
 */
package com.torrodex.coach.articles.events6;

import com.torrodex.coach.articles.ce0.a.b;
import com.torrodex.coach.articles.pb0.a;

import java.util.HashSet;
import java.util.Set;

public final class EventFilter {
    
    private final b handler;
    private final a registrar;
    private final FilteredEventListener listener;
    final Set allowedEvents;

    public EventFilter(a eventSource, b eventHandler) {
        handler = eventHandler;
        registrar = eventSource;
        listener = new FilteredEventListener(this);
        eventSource.f(listener);
        allowedEvents = new HashSet();
    }

    static b getHandler(EventFilter eventfilter) {
        return eventfilter.handler;
    }
}
