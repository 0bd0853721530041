/*
 * CoachException subtype with no added state, so callers can catch it by type.
 */
package com.torrodex.coach.articles.errors7;

public class UnauthorizedException extends CoachException {
    public UnauthorizedException(String message) {
        super(message);
    }
}
