/*
 * Base checked exception for coach errors, carrying only a message.
 */
package com.torrodex.coach.articles.errors7;

public class CoachException extends Exception {
    public CoachException(String message) {
        super(message);
    }
}
