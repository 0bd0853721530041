/*
 * Pairs a handler with an EventForwarder that it builds around this instance and passes to the
 * source's f method. getHandler lets the forwarder reach the private handler.
 */
package com.torrodex.coach.articles.events6;

import com.torrodex.coach.articles.ce0.a.b;
import com.torrodex.coach.articles.pb0.a;

public final class EventRelay {
    
    private final b handler;
    private final a registrar;
    private final EventForwarder forwarder;

    public EventRelay(a eventSource, b eventHandler) {
        handler = eventHandler;
        registrar = eventSource;
        forwarder = new EventForwarder(this);
        eventSource.f(forwarder);
    }

    static b getHandler(EventRelay eventrelay) {
        return eventrelay.handler;
    }
}
