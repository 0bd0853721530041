/*
 * Sorts lookup failures into either a resource-not-found error or general error handling,
 * delegating both to the errorhandling ErrorHandler held in a field. Each public method checks the
 * throwable's type. On a match it builds a RESOURCE_NOT_FOUND error from the caller's format and
 * args and returns it as a Single. Any other throwable goes to the delegate's handleError with the
 * same format and args.
 */
package com.torrodex.coach.articles.availability;

import com.torrodex.coach.articles.auth4.ProgramNotFoundException;
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource;
import com.torrodex.coach.articles.errors.NotFoundException;
import io.reactivex.Single;

import java.util.NoSuchElementException;

public class ErrorHandler {
    private final com.torrodex.coach.articles.errorhandling.ErrorHandler errorHandler;

    public ErrorHandler(com.torrodex.coach.articles.errorhandling.ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    private static boolean isMissingResource(Throwable throwable) {
        return throwable instanceof NoSuchElementException || throwable instanceof ProgramNotFoundException || throwable instanceof NotFoundException;
    }

    private static boolean isNoSuchElement(Throwable throwable) {
        return throwable instanceof NoSuchElementException;
    }

    /**
     * Broader check: NoSuchElementException, ProgramNotFoundException and NotFoundException all
     * count as a missing resource here.
     */
    public <T> Single<T> handleLookupError(Throwable t, String fmt, Object... args) {
        if (isMissingResource(t)) {
            return errorHandler.createError(t, ErrorInfoSource.RESOURCE_NOT_FOUND, fmt, args).toSingle();
        }
        return errorHandler.handleError(t, fmt, args);
    }

    /**
     * Narrower than handleLookupError: only NoSuchElementException maps to RESOURCE_NOT_FOUND, so
     * a NotFoundException or ProgramNotFoundException goes to handleError instead.
     */
    public <T> Single<T> handleNotFoundError(Throwable t, String fmt, Object... args) {
        if (isNoSuchElement(t)) {
            return errorHandler.createError(t, ErrorInfoSource.RESOURCE_NOT_FOUND, fmt, args).toSingle();
        }
        return errorHandler.handleError(t, fmt, args);
    }
}
