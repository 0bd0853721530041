/*
 * CoachException subtype with no added state, so callers can catch it by type.
 */
package com.torrodex.coach.articles.errors7;

public class TimeoutException2 extends CoachException {
    public TimeoutException2(String message) {
        super(message);
    }
}
