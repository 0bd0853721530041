/*
 * Base cache entry that keeps the latest value in a RuntimeStorage. It fills that value from the
 * abstract collectData on the computation scheduler and hands each new result to the
 * replaceCacheContent hook for persistence. Subscribing to observeData runs a one-time
 * initialization guarded by two flags and a lock, collects again if storage is in the FAIL state,
 * and then streams the storage content. refresh first invalidates, which clears the gateway cache
 * and runtime storage and resets initialization; it then signals refresh observers and collects
 * anew. In-flight subscriptions are tracked so stop() can cancel them.
 */
package com.torrodex.coach.domain.personalized.common.cache;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedResult;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SupportCacheEntry<T> implements CacheEntry<T> {

    /**
     * One shared marker object emitted on both subjects; observers only react to the event itself.
     */
    private final static Object SIGNAL = new Object();

    /**
     * Holds the in-flight init and collectData subscriptions; each one removes itself in doFinally
     * when it ends.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * True once a subscriber has started initialization; invalidate, or an init that its
     * subscriber cancels, resets it so the next subscriber initializes again.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Set through getAndSet in checkValuesOrInit and cleared in the doFinally of init. It is
     * protected so that init overrides in subclasses clear it as well.
     */
    protected final AtomicBoolean initializationInProgress = new AtomicBoolean(false);

    /**
     * Makes the two flag checks in checkValuesOrInit happen as one step across concurrent
     * subscribers.
     */
    private final Lock lock = new ReentrantLock();

    protected final DC24CacheEntry entryName;

    protected final PersonalizedCacheGatewayApi cache;

    protected final RuntimeStorage<T> runtimeStorage;

    protected final Scheduler workerThread;

    private final PublishSubject<Object> invalidateSubject, refreshSubject;

    protected final Logger log;

    public SupportCacheEntry(
            DC24CacheEntry entryName,
            RuntimeStorage<T> runtimeStorage,
            SchedulersWrapper schedulers,
            PersonalizedCacheGatewayApi cache
    ) {
        this.entryName = entryName;
        this.cache = cache;
        this.runtimeStorage = runtimeStorage;
        this.workerThread = schedulers.getComputation();
        this.invalidateSubject = PublishSubject.create();
        this.refreshSubject = PublishSubject.create();
        this.log = LoggerFactory.getLogger("CacheEntry(" + entryName + ")");
    }

    @Override
    public List<DC24CacheEntry> invalidatesWith() {
        // By default no other entries are invalidated along with this one; subclasses may return
        // some.
        return Collections.emptyList();
    }

    @Override
    public Single<CacheResult<T>> observeCurrent() {
        // Takes the first emission of observeData, so it also triggers initialization; it errors
        // if the stream completes without an item.
        return observeData().firstOrError();
    }

    @Override
    public final Flowable<CacheResult<T>> observeData() {
        // Deferred so that each subscriber gets its own reference for its init subscription. The
        // order is init, then a refresh only when storage reports FAIL, then the live storage
        // content.
        return Completable.defer(() -> {
            AtomicReference<Disposable> sub = new AtomicReference<>();
            return this.checkValuesOrInit()
                .subscribeOn(workerThread)
                .doOnSubscribe(d -> {
                    this.log.trace("someone subscribed on me!");
                    // Kept so stop() can cancel it until it finishes.
                    sub.set(d);
                    disposables.add(d);
                })
                .doFinally(() -> disposables.delete(sub.get()));
        })
                .andThen(Completable.defer(() -> RxUtils.callIfOrComplete(
                        runtimeStorage.currentState().getState() == CacheResult.State.FAIL,
                        () -> this.refresh("observeData")
                )))
                .andThen(runtimeStorage.observeContent())
                .doOnNext(this::logEmission);
    }

    @Override
    public final Flowable<Object> observeInvalidate() {
        return invalidateSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<Object> observeRefresh() {
        return refreshSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public final Completable refresh(String reason) {
        // Invalidation runs first so that storage is cleared and initialized reset before
        // observers see the refresh signal and new data is collected.
        return invalidate(reason + ".refresh()")
                .doOnSubscribe(d -> log.debug("{} refresh from {}", entryName, reason))
                .andThen(Completable.fromAction(() -> refreshSubject.onNext(SIGNAL)))
                .andThen(refreshData());
    }

    @Override
    public final Completable invalidate(String reason) {
        // Logged when invalidate is called, not when the returned Completable is subscribed.
        this.log.trace("invalidate from {}", reason);
        // Clears the persisted entry and saves old meta for it before the in-memory state is
        // touched.
        return cache.clearAllOf(entryName)
                .andThen(cache.saveMeta(DCPersonalizedMeta.old(entryName)))
                .andThen(Completable.fromAction(() -> {
                    invalidateSubject.onNext(SIGNAL);
                    runtimeStorage.clear();
                    // Lets the next observeData subscriber run initialization again.
                    initialized.set(false);
                }));
    }

    @Override
    public void stop() {
        // CompositeDisposable.clear disposes the tracked subscriptions but keeps the container
        // usable, so later subscriptions can still be tracked.
        disposables.clear();
    }

    final Completable refreshData() {
        // Stamps new data with the current time. Any collect or publish error is turned into
        // publishFailed, so the returned Completable completes normally unless publishFailed
        // itself fails.
        return doCollect()
                .subscribeOn(workerThread)
                .flatMapCompletable(data -> publish(data, DateTime.now()))
                .onErrorResumeNext(t -> publishFailed());
    }

    protected Completable publish(T data, DateTime updated) {
        // The meta is created when the chain is subscribed, so each subscription gets its own
        // timestamped meta. Runtime storage is updated before the persistence hook runs.
        AtomicReference<DCPersonalizedMeta> meta = new AtomicReference<>();
        return Completable.fromAction(() -> meta.set(new DCPersonalizedMeta(entryName, updated)))
                .andThen(Completable.fromAction(() -> runtimeStorage.publishData(data, meta.get())))
                .andThen(Completable.defer(() -> replaceCacheContent(new DCPersonalizedResult<>(meta.get(), data))));
    }

    protected Completable publishFailed() {
        // Marks storage as failed, then persists whatever result storage still holds under old
        // meta.
        return Completable
                .fromAction(runtimeStorage::publishFail)
                .andThen(Completable.defer(() -> {
                    DC24CacheEntry cacheName = entryName;
                    DCPersonalizedMeta meta = DCPersonalizedMeta.old(cacheName);
                    T content = runtimeStorage.currentState().getResult();
                    return replaceCacheContent(new DCPersonalizedResult<>(meta, content));
                }));
    }

    protected Completable init() {
        // Collects only when storage is EMPTY, clears the in-progress flag however it ends, and
        // swallows errors.
        return Completable.defer(() -> RxUtils.callIfOrComplete(
                runtimeStorage.currentState().getState() == CacheResult.State.EMPTY,
                this::refreshData))
                .doFinally(() -> initializationInProgress.set(false))
                .onErrorComplete()
                .subscribeOn(workerThread)
                .onErrorComplete();
    }

    private Completable checkValuesOrInit() {
        return Completable.defer(() -> {
            lock.lock();
            try {
                // For example, the first subscriber flips initialized to true and in-progress to
                // true and runs init; a concurrent second subscriber finds initialized already
                // true and goes straight to the storage stream. If init is disposed before it
                // finishes, initialized is reset so a later subscriber retries. If an earlier init
                // is still in progress, initialized becomes true but no new init starts.
                return initialized.compareAndSet(false, true) ? RxUtils.callIfOrComplete(
                        initializationInProgress.getAndSet(true) == false, () -> this.init().doOnDispose(() -> initialized.set(false))) :
                        Completable.complete();
            } finally {
                lock.unlock();
            }
        });
    }

    /**
     * Produces fresh data for the entry; it runs on the worker scheduler through doCollect.
     */
    protected abstract Single<T> collectData();

    /**
     * Tracks the collect subscription so that stop() can cancel it.
     */
    protected final Single<T> doCollect() {
        return Single.defer(() -> {
            AtomicReference<Disposable> sub = new AtomicReference<>();
            return collectData().doOnSubscribe(d -> {
                log.trace("collectData()");
                sub.set(d);
                disposables.add(d);
            }).doFinally(() -> disposables.delete(sub.get()));
        });
    }

    protected Completable replaceCacheContent(DCPersonalizedResult<T> data) {
        // The base entry persists nothing; subclasses override this.
        return Completable.complete();
    }

    @SuppressWarnings("unchecked")
    private void logEmission(CacheResult<T> emission) {
        final T result = emission.getResult();
        if (result instanceof List) {
            log.trace("emit list of {} objects", ((List) result).size());
        } else {
            log.trace("emit {} object", result.getClass().getSimpleName());
        }
    }

}
