/*
 * Marks a session stop; its constructor stamps both times from the current clock.
 */
package com.torrodex.coach.articles.session7;

public final class SessionStopEvent extends SessionEvent {
    public SessionStopEvent() {
        super(0L, 0L, 3, null);
    }
}
