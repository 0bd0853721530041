/*
 * CoachException subtype with no added state, so callers can catch it by type.
 */
package com.torrodex.coach.articles.errors7;

public class ConflictException extends CoachException {
    public ConflictException(String message) {
        super(message);
    }
}
