/*
 * Extends ErrorHandler with building an ErrorInfo from a message, description and throwable, and
 * with a per-throwable fatality check.
 */
package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.errors.ErrorHandler;
import com.torrodex.coach.articles.errorreport.ErrorInfo;

public interface ErrorReporter extends ErrorHandler {
    ErrorInfo buildError(String message, String description, Throwable error);

    boolean isFatal(Throwable e);
}
