/*
 * Base for errors that carry an error code; it extends Throwable directly, so a catch block for
 * Exception does not catch it.
 */
package com.torrodex.coach.articles.errors8;

import com.torrodex.coach.articles.errorcode.ErrorCodes;

public abstract class CodedThrowable extends Throwable {

    protected ErrorCodes code;

    public CodedThrowable(final ErrorCodes errorCode) {
        code = errorCode;
    }

    public ErrorCodes getCode() {
        return code;
    }
}
