/*
 * Static helpers and small transformers for RxJava 2 streams: do-nothing actions and consumers,
 * debug timing logs around Maybe, Single and Completable, deferral of a Completable or Single on a
 * condition, random list trimming and delays, fallbacks on error, and wrapping of values and
 * errors so one failing source of a zip does not fail the rest. RxZipResult is the shared result
 * type: the MapZipResult transformers produce it, and findError and getOrThrow read it back.
 * RetryWithDelay has the function shape taken by Flowable.retryWhen. One static Random backs
 * trimRandom and delayRandomly.
 */
package com.torrodex.coach.domain.utils;

import com.torrodex.coach.domain.di.PrimitiveWrapper;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;

public final class RxUtils {

    /**
     * Shared by trimRandom and delayRandomly; each call draws from this one generator.
     */
    private static final Random random = new Random();

    public static Action emptyAction() {
        return () -> noop();
    }

    public static <T> Consumer<T> consume() {
        return ignored -> ignoreValue(ignored);
    }

    /**
     * Only errors are handled; subscription and completion are ignored. An exception thrown by
     * consumer is swallowed.
     */
    public static CompletableObserver errorObserver(Consumer<Throwable> consumer) {
        return new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // Only Exception is caught, so an Error thrown by the consumer still propagates
                // out of onError.
                try {
                    consumer.accept(e);
                }
                catch (Exception ignored) {
                    ;
                }
            }
        };
    }

    /**
     * Results are searched in argument order. When none carries an error, or results is null, a
     * NullPointerException is returned, not thrown.
     */
    public static Throwable findError(RxUtils.RxZipResult<?>... results) {
        if (results != null) {
            for (RxUtils.RxZipResult<?> result : results) {
                if (result.error != null) {
                    return result.error;
                }
            }
        }

        // Returning rather than throwing gives the caller a non-null Throwable even when no result
        // failed.
        return new NullPointerException("There are nothing to select");
    }

    public static <T> Consumer<T> emptyConsumer() {
        return ignored -> ignoreItem(ignored);
    }

    public static <T> MaybeTransformer<T, T> logTimeOfMaybe(final Logger logger, final String message) {
        // One AtomicLong per returned transformer: each subscription through it overwrites the
        // start time, so elapsed time is measured from the latest subscription.
        final AtomicLong startTime = new AtomicLong();
        // markStart is chained before logStarted, so the clock is set before the start is logged;
        // e.g. start at 1000 ms and success at 1250 ms logs 250 millis. A Maybe that completes
        // empty logs no elapsed time, since only success and error are hooked.
        return it -> it.doOnSubscribe(d -> markStart(startTime, d))
                .doOnSubscribe(d -> logStarted(logger, message, d))
                .doOnSuccess(value -> logElapsedMillis(logger, message, startTime, value))
                .doOnError(e -> logElapsedMillis(logger, message, startTime, e));
    }

    public static <T> SingleTransformer<T, T> logTimeOfSingle(final Logger logger, final String message) {
        final AtomicLong startTime = new AtomicLong();
        return it -> it.doOnSubscribe(d -> markStart(startTime, d))
                .doOnSubscribe(d -> logStarted(logger, message, d))
                .doOnSuccess(value -> logElapsedMillis(logger, message, startTime, value))
                .doOnError(e -> logElapsedMillis(logger, message, startTime, e));
    }

    public static CompletableTransformer logTimeOfCompletable(final Logger logger, final String message) {
        final AtomicLong startTime = new AtomicLong();
        return it -> it.doOnSubscribe(d -> markStart(startTime, d))
                .doOnSubscribe(d -> logStarted(logger, message, d))
                .doOnComplete(() -> logElapsedMillis(logger, message, startTime))
                .doOnError(e -> logElapsedMillis(logger, message, startTime, e));
    }

    /**
     * Emits the values of the non-empty wrappers only.
     */
    public static <T> FlowableTransformer<PrimitiveWrapper<T>, T> filterNotNull() {
        // filter runs before map, so getValue is reached only for wrappers whose isNotEmpty is
        // true.
        return flowable -> flowable.filter(PrimitiveWrapper::isNotEmpty).map(PrimitiveWrapper::getValue);
    }

    /**
     * Casts each item of the emitted list to the given type.
     */
    public static <R, T> SingleTransformer<List<T>, List<R>> cast(final Class<R> type) {
        // Class.cast throws ClassCastException for an item that is not an R and returns null for a
        // null item.
        return single -> single.map(list -> LambdaUtils.map(list, type::cast));
    }

    /**
     * Keeps at most size items of the list, picked at random when it is longer.
     */
    public static <T> Function<List<T>, List<T>> trimRandom(final int size) {
        return list -> {
            // A list that is short enough is returned as the same instance; a longer one is copied
            // first, so the caller's list is never shuffled.
            if (list.size() <= size) return list;
            final List<T> copy = new ArrayList<>(list);
            Collections.shuffle(copy, random);
            // For size 3 and five items, the shuffled copy's first three are copied again, because
            // subList alone would be a view backed by the copy.
            return new ArrayList<>(copy.subList(0, size));
        };
    }

    /**
     * A random delay from 0 to maxDelay (excluded), to spread requests started together.
     */
    public static long delayRandomly(long maxDelay) {
        // nextDouble is in [0, 1), so with maxDelay 1000 and a draw of 0.4237 the result is 423; a
        // zero or negative maxDelay gives 0.
        return maxDelay <= 0 ? 0 : (long) (random.nextDouble() * maxDelay);
    }

    /**
     * On error the stream emits the fallback's value and completes.
     */
    public static <T> Flowable<T> protectWith(Flowable<T> flowable, final Callable<T> fallback) {
        // fallback is called only when an error arrives, once for each subscription that errors.
        return flowable.onErrorReturn(e -> fallback.call());
    }

    public static Action ignore() {
        return () -> doNothing();
    }

    public static Completable callIfOrComplete(boolean condition, final Callable<Completable> maybe) {
        // condition is fixed when this method is called; only callable's call waits for
        // subscription and runs again on each one, and an exception it throws reaches the
        // subscriber as onError.
        return Completable.defer(() -> maybeCall(condition, maybe));
    }

    private static CompletableSource maybeCall(boolean condition, Callable<Completable> callable) throws Exception {
        if(condition) {
            return callable.call();
        }
        return Completable.complete();
    }

    /**
     * Subscribes to the completable given by the callable only when the condition holds.
     */
    public static Completable runIf(boolean condition, final Callable<Completable> maybe) {
        return callIfOrComplete(condition, maybe);
    }

    public static <T> Single<T> runIf(boolean condition, final Callable<Single<T>> callable, final Callable<T> fallback) {
        // fallback is deferred as well; a null from it makes Single.just throw, which defer
        // delivers as an error.
        return Single.defer(() -> maybeCallSingle(condition, callable, fallback));
    }

    private static <T> SingleSource<T> maybeCallSingle(boolean condition, Callable<Single<T>> callable, Callable<T> fallback) throws Exception {
        if(condition) {
            return callable.call();
        }
        return Single.just(fallback.call());
    }

    /**
     * Unlike callIfOrComplete, callable runs immediately. An exception it throws becomes an error
     * Completable instead of propagating.
     */
    public static Completable safeCompletable(boolean condition, final Callable<Completable> callable) {
        try {
            if (condition) {
                return callable.call();
            } else {
                return Completable.complete();
            }
        } catch (Exception e) {
            return Completable.error(e);
        }
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null) {
            // clear disposes the contained disposables but leaves the composite able to take new
            // ones, whereas dispose would also dispose anything added later.
            if (disposable instanceof CompositeDisposable) {
                ((CompositeDisposable) disposable).clear();
            } else {
                disposable.dispose();
            }
        }

    }

    /**
     * These empty bodies declare throws Exception to match the Action and Consumer signatures they
     * are adapted to.
     */
    private static void noop() throws Exception {
    }

    private static void markStart(AtomicLong t, Object d) throws Exception {
        t.set(System.currentTimeMillis());
    }

    private static void logStarted(Logger log, String message, Object d) throws Exception {
        logStarted(log, message);
    }

    private static void logElapsedMillis(Logger logger, String message, AtomicLong t, Object ignored) throws Exception {
        logElapsedMillis(logger, message, t);
    }

    private static void ignoreValue(Object value) throws Exception {
    }

    private static void ignoreItem(Object item) throws Exception {
    }

    private static void doNothing() throws Exception {
    }

    private static void logStarted(Logger logger, String message) {
        logger.debug("{}: started", message);
    }

    private static void logElapsedMillis(Logger logger, String message, AtomicLong t) {
        logger.debug("{}: it tooks {} millis", message, System.currentTimeMillis() - t.get());
    }

    public static <T> Flowable<T> retryWithFallback(Flowable<T> in, Callable<T> fallback) {
        // Flowable.compose applies the transformer at once, so the fallback callable runs a single
        // time, here, not once per subscription.
        return in.compose(new RxUtils.CallableFallback<>(fallback));
    }

    /**
     * Emits an item only when it differs (by reference) from the one before it.
     */
    public static class ChangesDetector<T> implements FlowableTransformer<T, T> {
        private static <T> Publisher<List<T>> collectWindow(Flowable<T> window) throws Exception {
            return window.toList().toFlowable();
        }

        private static <T> boolean isChanged(List<T> list) throws Exception {
            return list.size() == 2 && list.get(0) != list.get(1);
        }

        private static <T> T latest(List<T> list) throws Exception {
            return list.get(1);
        }

        @Override
        public Publisher<T> apply(Flowable<T> in) {
            // window(2, 1) pairs each item with the next: A, A, B gives [A, A], [A, B], [B], so
            // only B is emitted. The trailing one-item window fails the size check, and the first
            // item is never emitted because it has no predecessor. concatMap keeps the pairs in
            // order.
            return in.window(2L, 1L).concatMap(window -> collectWindow(window))
                    .filter(list -> isChanged(list))
                    .map(list -> latest(list));
        }
    }

    public static class MapZipResultFlowTransformer<T> implements FlowableTransformer<T, RxUtils.RxZipResult<T>> {
        @Override
        public Publisher<RxZipResult<T>> apply(Flowable<T> in) {
            // An error becomes one final ofError item and the stream then completes, so no values
            // can follow it.
            return in.map(RxUtils.RxZipResult::ofValue).onErrorReturn(RxZipResult::ofError);
        }
    }

    public static class MapZipResultTransformer<T> implements SingleTransformer<T, RxZipResult<T>> {
        @Override
        public SingleSource<RxZipResult<T>> apply(Single<T> upstream) {
            return upstream
                    .map(RxZipResult::ofValue)
                    .onErrorReturn(RxZipResult::ofError);
        }
    }

    /**
     * The value or the error of one source of a zip, so that one failing source doesn't fail the
     * others.
     */
    public static class RxZipResult<T> {
        /**
         * The factories set at most one of these; ofValue(null) leaves both null.
         */
        public final T result;
        public final Throwable error;

        private RxZipResult(T result, Throwable error) {
            this.result = result;
            this.error = error;
        }

        public static <T> RxZipResult<T> ofError(Throwable e) {
            return new RxZipResult<>(null, e);
        }

        public static <T> RxZipResult<T> ofValue(T value) {
            return new RxZipResult<>(value, null);
        }

        public T getResult() {
            return result;
        }

        public Throwable getError() {
            return error;
        }

        /**
         * A non-null value takes precedence over the error. When there is neither, a
         * NullPointerException is thrown.
         */
        public T getOrThrow() throws Exception {
            // ofValue(null) reaches the last branch and throws NullPointerException; an Error such
            // as OutOfMemoryError is wrapped in a RuntimeException, since only an Exception can be
            // rethrown through this signature.
            if (this.result != null) {
                return this.result;
            } else if (this.error instanceof Exception) {
                throw (Exception) this.error;
            } else if (this.error != null) {
                throw new RuntimeException(this.error);
            } else {
                throw new NullPointerException("Neither result nor error found");
            }
        }
    }

    public static class CallableFallback<T> implements FlowableTransformer<T, T> {
        private final Callable<T> callable;

        CallableFallback(Callable<T> callable) {
            this.callable = callable;
        }

        @Override
        public Publisher<T> apply(Flowable<T> in) {
            try {
                // The fallback value is computed once per apply and serves both cases: an erroring
                // source emits it and completes, and an empty source emits it. A null alternate
                // makes onErrorReturnItem throw NullPointerException, which the catch also takes,
                // so the source is returned unchanged.
                final T alternate = this.callable.call();
                return in.onErrorReturnItem(alternate).defaultIfEmpty(alternate);
            } catch (Exception e) {
                return in;
            }
        }
    }

    public static class RetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {
        private final int maxRetries;
        private final long delay;
        private final TimeUnit unit;
        /**
         * attempts belongs to the instance and is never reset, so maxRetries caps the retries
         * across every subscription that uses this instance.
         */
        private final AtomicInteger attempts = new AtomicInteger(0);
        private final Analyzer analyzer;

        public RetryWithDelay(int maxRetries, long delay, TimeUnit unit) {
            // This default analyzer asks to retry every error.
            this(maxRetries, delay, unit, error -> true);
        }

        public RetryWithDelay(int maxRetries, long delay, TimeUnit unit, Analyzer analyzer) {
            this.maxRetries = maxRetries;
            this.delay = delay;
            this.unit = unit;
            this.analyzer = analyzer;
        }

        @Override
        public Publisher<?> apply(Flowable<? extends Throwable> in) {
            // Each upstream error maps to a timer, whose single item after the delay makes
            // retryWhen resubscribe, or to an error, which ends the retries.
            return in.flatMap(this::retryOrFail);
        }

        private Publisher<?> retryOrFail(Throwable error) {
            // getAndIncrement runs first, so a counter value is used up even when the analyzer
            // declines, and with && the analyzer is not asked once the limit is reached. With
            // maxRetries 3, values 0, 1 and 2 can retry and the fourth error fails.
            return this.attempts.getAndIncrement() < this.maxRetries && this.analyzer.shouldRetry(error) ? Flowable.timer(this.delay, this.unit) : Flowable.error(error);
        }

        /**
         * Tells whether an error is worth another attempt.
         */
        public interface Analyzer {
            boolean shouldRetry(Throwable error);
        }
    }
}
