package com.torrodex.coach.articles.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidMessageException extends Exception {
    /**
     * @param message Message for this exception
     */
    public InvalidMessageException(String message) {
        super(message);
        // The superclass stores the message before Intrinsics.checkNotNullParameter is applied to it.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
