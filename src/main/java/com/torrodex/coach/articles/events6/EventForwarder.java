/*
 * Turns an incoming event into a Bundle for the relay's handler. It keeps the event only when the
 * origin is non-null, the origin is not "crash", and EventNames.shouldForward accepts the name.
 * The Bundle carries the name, timestamp and params.
 */
package com.torrodex.coach.articles.events6;

import android.os.Bundle;

import com.torrodex.coach.articles.pb0.a.a_2;

final class EventForwarder implements a_2 {

    final EventRelay relay;

    public EventForwarder(EventRelay eventrelay) {
        relay = eventrelay;
    }

    @Override
    public final void a(String origin, String name, Bundle params, long timestampInMillis) {
        // Events coming from the "crash" origin are not forwarded
        if ((origin != null) && (!origin.equals("crash")) && (EventNames.shouldForward(name))) {
            Bundle message = new Bundle();
            message.putString("name", name);
            message.putLong("timestampInMillis", timestampInMillis);
            message.putBundle("params", params);
            // The Bundle is sent with code 3; FilteredEventListener sends its messages with code
            // 2.
            EventRelay.getHandler(relay).a(3, message);
        }
    }
}
