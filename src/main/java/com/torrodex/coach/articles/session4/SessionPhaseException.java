/*
 * A checked exception that carries only a message.
 */
package com.torrodex.coach.articles.session4;

public class SessionPhaseException extends Exception {

    public SessionPhaseException(String message) {
        super(message);
    }
}
