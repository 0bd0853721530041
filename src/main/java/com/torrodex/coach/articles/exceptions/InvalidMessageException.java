package com.torrodex.coach.articles.exceptions;

import com.torrodex.coach.articles.kotlininternal.v;

public final class InvalidMessageException extends Exception {
    /**
     * @param message Message for this exception
     */
    public InvalidMessageException(String message) {
        super(message);
        // The superclass stores the message before v.h is applied to it.
        v.h(message, "message");
    }
}
