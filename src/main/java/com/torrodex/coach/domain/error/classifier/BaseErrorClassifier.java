/*
 * Turns any Throwable into a DCErrorDescriptor. An error that is already a DCException gives back
 * the descriptor it carries, and any other error becomes a fatal descriptor. The protected helpers
 * forward to the injected descriptor factory, passing the source as the place and the source
 * method as the debug message, so subclasses can pick another strategy for each error type.
 * canHandle and wrap differ in reach: canHandle accepts only a DCException, while wrap returns a
 * descriptor for every error.
 */
package com.torrodex.coach.domain.error.classifier;

import com.torrodex.coach.domain.error.strategy.DCErrorDescriptor;
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactoryApi;
import com.torrodex.coach.domain.error.strategy.DCException;
import com.torrodex.coach.domain.error.strategy.ErrorAccessSource;
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource;
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;

import javax.inject.Inject;

/**
 * Base of the error classifiers: it handles the errors already classified (a {@link DCException}
 * keeps its descriptor) and treats any other error as fatal. Subclasses map their own errors with
 * the descriptor helpers.
 */
public class BaseErrorClassifier implements ErrorClassifierApi {

    /**
     * Builds every descriptor that this class does not take from a DCException.
     */
    private final DCErrorDescriptorFactoryApi factory;

    @Inject
    public BaseErrorClassifier(DCErrorDescriptorFactoryApi factory) {
        this.factory = factory;
    }

    @Override
    public boolean canHandle(Throwable error) {
        return error instanceof DCException;
    }

    @Override
    public DCErrorDescriptor wrap(String source, String sourceMethod, Throwable error) {
        // The carried descriptor is returned as it is. The source and sourceMethod of this call
        // are dropped, so the first classification's place and message stay.
        if (error instanceof DCException) return ((DCException) error).getDescriptor();
        return fatal(source, sourceMethod, error);
    }

    protected DCErrorDescriptor fatal(String source, String sourceMethod, Throwable error) {
        return factory.fatal(source, sourceMethod, error);
    }

    protected DCErrorDescriptor info(String source, String sourceMethod, Throwable error, ErrorInfoSource data) {
        return factory.info(source, sourceMethod, error, data);
    }

    protected DCErrorDescriptor check(String source, String sourceMethod, Throwable error, ErrorCheckSource type) {
        return factory.check(source, sourceMethod, error, type);
    }

    protected DCErrorDescriptor access(String source, String sourceMethod, Throwable error, ErrorAccessSource data) {
        return factory.access(source, sourceMethod, error, data);
    }

    protected DCErrorDescriptor skip(String source, String sourceMethod, Throwable error) {
        return factory.skip(source, sourceMethod, error);
    }

    protected DCErrorDescriptor retry(String source, String sourceMethod, Throwable error) {
        return factory.retry(source, sourceMethod, error);
    }
}
