/*
 * Error that carries only its code, with no summary or detail.
 */
package com.torrodex.coach.articles.errors8;

public class SimpleError extends CodedThrowable {

    public SimpleError(final ErrorCodes errorCode) {
        super(errorCode);
    }
}
