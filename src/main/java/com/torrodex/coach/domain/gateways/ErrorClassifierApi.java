package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.error.strategy.DCErrorDescriptor;

/**
 * Classifies an error raised at a place (source and method) into a {@link DCErrorDescriptor}.
 */
public interface ErrorClassifierApi {

    /**
     * Whether this classifier knows the error; a classifier still wraps an unknown error (as fatal).
     */
    boolean canHandle(Throwable error);

    DCErrorDescriptor wrap(String source, String sourceMethod, Throwable error);
}
