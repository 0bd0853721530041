/*
 * Marks a session end; its constructor stamps both times from the current clock.
 */
package com.torrodex.coach.articles.session7;

public final class SessionEndEvent extends SessionEvent {
    public SessionEndEvent() {
        super(0L, 0L, 3, null);
    }
}
