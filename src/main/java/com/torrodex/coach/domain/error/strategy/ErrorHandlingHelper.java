/*
 * Turns errors into DCException for one tagged class. wrap and the resume* methods let the
 * injected classifier pick the strategy, while the other public methods fix the strategy
 * themselves and call an internal descriptor factory directly. Each path formats the method text
 * with its arguments and uses the tag as the place. The resume* methods only put the result into
 * an RxJava error of the matching type.
 */
package com.torrodex.coach.domain.error.strategy;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Domain error strategy of one class (the tag): the resume* methods classify an error through the
 * classifier and resume the stream with the resulting {@link DCException}; the other methods give
 * the exception of one strategy. The method name may be a format with its arguments.
 */
public class ErrorHandlingHelper {

    /**
     * One logger is shared by all instances, and only unexpected writes to it.
     */
    private static final Logger log = LoggerFactory.getLogger("ErrorHandlingHelper");

    private final String tag;
    private final ErrorClassifierApi classifier;
    /**
     * This factory is built here rather than injected, so the fixed-strategy methods depend
     * neither on the classifier nor on any scope.
     */
    private final DCErrorDescriptorFactoryApi factory = new DCErrorDescriptorFactory(new ErrorFormatHelper());

    public ErrorHandlingHelper(String tag, ErrorClassifierApi classifier) {
        this.tag = tag;
        this.classifier = classifier;
    }

    public DCException wrap(Throwable error, String method, Object... args) {
        // With BaseErrorClassifier, an error that is already a DCException comes back with its own
        // descriptor. The new exception then repeats the earlier message and strategy instead of
        // this tag and method.
        return new DCException(classifier.wrap(tag, format(method, args), error));
    }

    public <T> Single<T> resumeSingle(Throwable error, String method, Object... args) {
        return Single.error(wrap(error, method, args));
    }

    public Completable resumeCompletable(Throwable error, String method, Object... args) {
        return Completable.error(wrap(error, method, args));
    }

    public <T> Flowable<T> resumeFlowable(Throwable error, String method, Object... args) {
        return Flowable.error(wrap(error, method, args));
    }

    public <T> Maybe<T> resumeMaybe(Throwable error, String method, Object... args) {
        return Maybe.error(wrap(error, method, args));
    }

    public DCException fatal(Throwable error, String method, Object... args) {
        return new DCException(factory.fatal(tag, format(method, args), error));
    }

    public DCException info(Throwable error, ErrorInfoSource source, String method, Object... args) {
        return new DCException(factory.info(tag, format(method, args), error, source));
    }

    public DCException check(Throwable error, ErrorCheckSource source, String method, Object... args) {
        return new DCException(factory.check(tag, format(method, args), error, source));
    }

    public DCException access(Throwable error, ErrorAccessSource source, String method, Object... args) {
        return new DCException(factory.access(tag, format(method, args), error, source));
    }

    public DCException skip(Throwable error, String method, Object... args) {
        return new DCException(factory.skip(tag, format(method, args), error));
    }

    /**
     * Only retry takes a data value, and that value goes into the descriptor's data.
     */
    public DCException retry(Throwable error, Object data, String method, Object... args) {
        return new DCException(factory.retry(tag, format(method, args), error, data));
    }

    /**
     * For a state that should never be reached: logged as a fatal error without cause.
     */
    public DCException unexpected(String method, Object... args) {
        final DCException exception = new DCException(factory.unexpected(tag, format(method, args)));
        log.error(exception.getMessage(), exception);
        return exception;
    }

    private static String format(String method, Object... args) {
        // With no arguments the method text is kept as it is, so a percent sign in it is not read
        // as a format. A null array, such as (Object[]) null, also takes this branch. With
        // arguments, format("load %s page %d", "news", 2) gives "load news page 2".
        return args == null || args.length == 0 ? method : String.format(method, args);
    }
}
