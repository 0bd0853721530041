package com.torrodex.coach.articles.tracking;

import com.torrodex.coach.articles.cache4.CancellableObservable;
import com.torrodex.coach.articles.cache4.CancellableSingle;
import com.torrodex.coach.articles.disposable.Disposable;
import com.torrodex.coach.articles.functions.Action;
import com.torrodex.coach.articles.functions.Consumer2;
import com.torrodex.coach.articles.functions.Function2;
import com.torrodex.coach.articles.optional.Maybe;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import com.torrodex.coach.articles.streams.Publisher;
import com.torrodex.coach.articles.util.ObjectUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;

public final class RxUtils {

    private static final Random random = new Random();

    public static Action noopAction() {
        return () -> noop();
    }

    public static <T> Consumer2<T> ignoringSingleConsumer() {
        return ignored -> ignoreValue(ignored);
    }

    /**
     * Only errors are handled; subscription and completion are ignored. An exception thrown by
     * consumer is swallowed.
     */
    public static CompletableObserver safeErrorObserver(Consumer2<Throwable> consumer) {
        return new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                try {
                    consumer.accept(e);
                }
                catch (Exception ignored) {
                    ;
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<Maybe<T>, T> extractValues() {
        // Drops Maybe items whose get() returns null and emits the unwrapped values of the rest.
        return o -> RxUtils.nonNullValues(o);
    }

    /**
     * Outcomes are searched in argument order. When none carries an error, or outcomes is null, a
     * NullPointerException is returned, not thrown.
     */
    public static Exception firstError(RxUtils.Outcome<?>... outcomes) {
        if (outcomes != null) {
            RxUtils.Outcome[] array = outcomes;
            int length = outcomes.length;

            for(int i = 0; i < length; ++i) {
                RxUtils.Outcome<?> outcome = array[i];
                if (outcome.error != null) {
                    return outcome.error;
                }
            }
        }

        return new NullPointerException("There are nothing to select");
    }

    public static Completable completable(CompletableOnSubscribe source) {
        ObjectUtils.checkNotNull(source, "source is null");
        // onAssembly lets any registered RxJava assembly hooks see the new source.
        return RxJavaPlugins.onAssembly(new CancellableObservable(source));
    }

    public static <T> Single<T> single(SingleOnSubscribe<T> source) {
        ObjectUtils.checkNotNull(source, "source is null");
        return RxJavaPlugins.onAssembly(new CancellableSingle(source));
    }

    public static <T> Consumer2<T> ignoringConsumer() {
        return ignored -> ignoreItem(ignored);
    }

    public static <T> MaybeTransformer<T, T> timingLogger(final Logger logger, final String message) {
        // One start time is shared by every subscription through the returned transformer. With
        // overlapping subscriptions, the elapsed time is measured from the latest start.
        final AtomicLong startTime = new AtomicLong();
        return it -> logTiming(startTime, logger, message, it);
    }

    private static <T> Publisher<T> nonNullValues(Observable<Maybe<T>> observable) {
        return observable.filter(maybe -> hasPayload(maybe)).map(Maybe::get);
    }

    private static boolean hasPayload(Maybe maybe) throws Exception {
        return maybe.get() != null;
    }

    public static Action doNothingAction() {
        return () -> doNothing();
    }

    public static Completable maybeComplete(boolean condition, final Callable<Completable> maybe) {
        // defer runs the callable once per subscription rather than at call time. The condition,
        // however, is fixed when this method is called.
        return Completable.defer(() -> maybeCall(condition, maybe));
    }

    private static CompletableSource maybeCall(boolean condition, Callable<Completable> x) throws Exception {
        if(condition) {
            return x.call();
        }
        return Completable.complete();
    }

    public static <T> Single<T> maybeSingle(boolean condition, final Callable<Single<T>> x, final Callable<T> fallback) {
        return Single.defer(() -> maybeCallSingle(condition, x, fallback));
    }

    private static <T> SingleSource<T> maybeCallSingle(boolean condition, Callable<Single<T>> x, Callable<T> fallback) throws Exception {
        if(condition) {
            return x.call();
        }
        // fallback is called only when condition is false, once per subscription.
        return Single.just(fallback.call());
    }

    private static <T> MaybeSource<T> logTiming(final AtomicLong t,
                                               final Logger logger,
                                               final String message,
                                               final io.reactivex.Maybe<T> tMaybe2) {

        // The start time is stored before the start is logged. Elapsed time is logged only on
        // success or error, not on an empty completion or a dispose.
        return tMaybe2.doOnSubscribe(d -> markStart(t, d))
                .doOnSubscribe(d -> logStarted(logger, message, d))
                .doOnSuccess(a -> logElapsedMillis(logger, message, t, a))
                .doOnError(e -> logElapsedMillis(logger, message, t, e));
    }

    /**
     * Unlike maybeComplete, c runs immediately. An exception it throws becomes an error
     * Completable instead of propagating.
     */
    public static Completable safeCompletable(boolean b, final Callable<Completable> c) {
        try {
            if (b) {
                return c.call();
            } else {
                return Completable.complete();
            }
        } catch (Exception e) {
            return Completable.error(e);
        }
    }

    public static void disposeQuietly(Disposable disposable) {
        if (disposable != null) {
            // A CompositeDisposable is cleared rather than disposed, so its contents are disposed
            // but it still accepts new ones. A null argument is ignored.
            if (disposable instanceof CompositeDisposable) {
                ((CompositeDisposable) disposable).clear();
            } else {
                disposable.dispose();
            }
        }

    }

    private static void noop() throws Exception {
    }

    private static void markStart(AtomicLong t, Disposable d) throws Exception {
        t.set(System.currentTimeMillis());
    }

    private static void logStarted(Logger log, String message, Disposable d) throws Exception {
        logStarted(log, message);
    }

    private static void logElapsedMillis(Logger logger, String message, AtomicLong t, Object a) throws Exception {
        logElapsedMillis(logger, message, t);
    }

    private static void logElapsedMillis(Logger logger, String message, AtomicLong t, Throwable e) throws Exception {
        logElapsedMillis(logger, message, t);
    }

    private static void ignoreValue(Object a) throws Exception {
        // we do nothing.
    }

    private static void ignoreItem(Object a) throws Exception {
        // we do nothing.
    }

    private static void doNothing() throws Exception {
    }

    private static void logStarted(Logger logger, String message) {
        logger.debug("{}: started", message);
    }

    private static void logElapsedMillis(Logger logger, String message, AtomicLong t) {
        logger.debug("{}: it tooks {} millis", message, System.currentTimeMillis() - t.get());
    }

    public static <T> Observable<T> retryWithFallback(Observable<T> in, Callable<T> git) {
        return in.compose(new RxUtils.CallableFallback<>(git));
    }

    // Passes an item on only when it is not the same object as the item before it
    public static class DistinctPairFilter<T> implements ObservableTransformer<T, T> {
        private static <T> Publisher<List<T>> collectWindow(Observable<T> window) throws Exception {
            return window.toList().toObservable();
        }

        private static <T> boolean isChanged(List<T> list) throws Exception {
            return list.get(0) != list.get(1);
        }

        private static <T> T latest(List<T> list) throws Exception {
            return list.get(1);
        }

        @Override
        public Publisher<T> apply(Observable<T> in) {
            // window(2, 1) yields overlapping windows of consecutive items. The first item has no
            // predecessor and so is never emitted. The comparison is by reference, not by equals.
            return in.window(2L, 1L).concatMap(window -> collectWindow(window))
                    .filter(list -> isChanged(list))
                    .map(list -> latest(list));
        }
    }

    public static class ErrorToOutcome<T> implements ObservableTransformer<T, RxUtils.Outcome<T>> {
        private static <T> Outcome<T> toErrorOutcome(Throwable t) throws Exception {
            return RxUtils.Outcome.ofError((Exception) t);
        }

        @Override
        public Publisher<Outcome<T>> apply(Observable<T> in) {
            // An upstream error becomes one final error Outcome, after which the stream completes.
            return in.map(RxUtils.Outcome::ofValue).onErrorReturn(t -> toErrorOutcome(t));
        }
    }

    public static class SingleErrorToOutcome<T> implements SingleTransformer<T, Outcome<T>> {
        private static <T> Outcome<T> toErrorOutcome(Throwable t) throws Exception {
            return Outcome.ofError((Exception) t);
        }

        @Override
        public SingleSource<Outcome<T>> apply(Single<T> upstream) {
            return upstream
                    .map(Outcome::ofValue)
                    .onErrorReturn(t -> toErrorOutcome(t));
        }
    }

    public static class Outcome<T> {
        public final T value;
        public final Exception error;

        private Outcome(T value, Exception error) {
            this.value = value;
            this.error = error;
        }

        public static <T> Outcome<T> ofError(Exception e) {
            return new Outcome<>(null, e);
        }

        public static <T> Outcome<T> ofValue(T value) {
            return new Outcome<>(value, null);
        }

        /**
         * A non-null value takes precedence over the error. When there is neither, a
         * NullPointerException is thrown.
         */
        public T getOrThrow() throws Exception {
            if (this.value != null) {
                return this.value;
            } else if (this.error != null) {
                throw this.error;
            } else {
                throw new NullPointerException("Neither result nor error found");
            }
        }
    }

    public static class CallableFallback<T> implements ObservableTransformer<T, T> {
        private final Callable<T> callable;

        CallableFallback(Callable<T> c) {
            this.callable = c;
        }

        @Override
        public Publisher<T> apply(Observable<T> in) {
            try {
                // The callable runs once, when the transformer is applied, not once per
                // subscription. The same item replaces both an error and an empty stream. If the
                // callable throws, the stream is returned unchanged.
                final T alternate = this.callable.call();
                return in.onErrorReturnItem(alternate).defaultIfEmpty(alternate);
            } catch (Exception e) {
                return in;
            }
        }
    }

    public static class RetryWithDelay implements Function2<Observable<? extends Throwable>, Observable<?>> {
        private final int maxRetries;
        private final long delay;
        private final TimeUnit unit;
        /**
         * attempts belongs to the instance and is never reset, so maxRetries caps the retries
         * across every subscription that uses this instance.
         */
        private final AtomicInteger attempts = new AtomicInteger(0);
        private final RetryPredicate predicate;

        public RetryWithDelay(int maxRetries, long delay, TimeUnit unit) {
            // The default predicate retries every error.
            this(maxRetries, delay, unit, error -> {
                return true;
            });
        }

        public RetryWithDelay(int maxRetries, long delay, TimeUnit unit, RetryPredicate predicate) {
            this.maxRetries = maxRetries;
            this.delay = delay;
            this.unit = unit;
            this.predicate = predicate;
        }

        @Override
        public Observable<?> apply(Observable<? extends Throwable> in) {
            return in.flatMap((error) -> {
                return this.retryOrFail(error);
            });
        }

        private Observable retryOrFail(Throwable error) throws Exception {
            // The counter increments even when the predicate rejects the error. With maxRetries 3
            // and the default predicate, the first three errors each wait for the delay and
            // resubscribe; the fourth is emitted downstream.
            return this.attempts.getAndIncrement() < this.maxRetries && this.predicate.matches(error) ? Observable.timer(this.delay, this.unit) : Observable.error(error);
        }

        public interface RetryPredicate {
            boolean matches(Throwable error);
        }
    }
}
