/*
 * Keeps one cached value in a ResultCache and drives its loading, refreshing and clearing through
 * Rx chains that run on the computation scheduler. A subscriber to observeData first passes
 * through checkInitialized, so that only the first subscriber since creation or invalidation
 * starts initializeCache; after that it streams runtimeStorage.observe(). refreshData loads
 * through loadData, publishes the result with fresh meta and then runs prepareData, and on any
 * error it clears the storage and publishes a failure. In-flight subscriptions are tracked in a
 * shared CompositeDisposable, so invalidate can cancel them before it clears the storage and
 * resets the state.
 */
package com.torrodex.coach.articles.cache3

import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import com.jakewharton.rxrelay2.PublishRelay
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache5.Result
import com.torrodex.coach.articles.cache5.ResultCache
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

abstract class BaseCacheEntry<T>(
        protected val entryName: MetaName,
        private val runtimeStorage: ResultCache<T>, schedulers: SchedulersWrapper
) : CacheSource<T> {

    protected val logger by lazyLogger("CacheEntry($entryName)")

    protected val scheduler: Scheduler = schedulers.computation

    private val disposables = CompositeDisposable()
    /**
     * Starts as NOT_INITIALIZED, and invalidate sets it back to that value; checkInitialized flips
     * it atomically to INITIALIZED.
     */
    private val state = AtomicReference(LoadState.NOT_INITIALIZED)


    /**
     * Receives a Signal each time an invalidate call is subscribed.
     */
    private val invalidateSignal = PublishRelay.create<Signal>()
    private val refreshSignal = PublishRelay.create<Signal>()
    private val lock: Lock = ReentrantLock()

    protected abstract fun loadData(): Single<T>

    /**
     * List data is logged by its size and other data by its class name, so the data must be
     * non-null here.
     */
    private fun logEmission(result: Result<T>) {
        when (result.data) {
            is List<*> -> logger.debug("Emit list of ${(result.data as List<*>).size} objects")
            else -> logger.debug("Emit ${result.data!!.javaClass.simpleName} object")
        }
    }

    /**
     * The error is swallowed because refreshData has already turned any load failure into a
     * published failure, and observeData must still go on to observe the storage.
     */
    protected open fun initializeCache(): Completable =
            refreshData()
                    .onErrorComplete()

    final override fun invalidate(source: String): Completable {
        logger.trace("invalidate from $source")
        return clear()
                .subscribeOn(scheduler)
                .doOnSubscribe {
                    // This runs at subscription, before clear runs, so pending loads are cancelled
                    // and cannot publish into storage that has just been cleared.
                    clearDisposables()
                    invalidateSignal.accept(Signal)
                }
                .doOnComplete { state.set(LoadState.NOT_INITIALIZED) }
    }

    open fun getDependencies(): List<MetaName> = emptyList()

    final override fun observeData(): Flowable<Result<T>> =
            Completable.defer {
            // Each deferred subscription gets its own variable, so doFinally removes only this
            // subscription from the shared set.
            var sub: Disposable? = null
            checkInitialized()
                    .subscribeOn(scheduler)
                    .doOnSubscribe {
                        logger.debug("someone subscribed on me!")
                        sub = it
                        disposables.add(it)
                    }
                    .doFinally { sub?.let { disposables.delete(it) } }
            }
                    .andThen(
                            RxUtils.safeCompletable(runtimeStorage.isFailed()) { refresh("observeData") }
                    )
                    .andThen(
                            runtimeStorage.observe()
                    )
                    .doOnNext(::logEmission)

    private fun refreshData(): Completable {
        return Single.defer {
        var sub: Disposable? = null
        loadData()
                .subscribeOn(scheduler)
                .doOnSubscribe {
                    logger.trace("getRefreshedData()")
                    sub = it
                    disposables.add(it)
                }
                .doFinally { sub?.let { disposables.delete(it) } }
        }
                .observeOn(scheduler)
                .flatMapCompletable {
                    // One meta is made for each successful load and given to both publishData and
                    // prepareData, so both see the same value.
                    val meta = PersonalizedMeta.create(entryName)
                    publishData(it, meta).andThen(prepareData(it, meta))
                }.onErrorResumeNext {
                    // Any error from loading or publishing clears the storage first and then
                    // publishes the failure, so the chain completes instead of erroring.
                    clear()
                            .andThen(publishFail())
                }
    }

    // Only the first subscriber after creation or invalidation triggers the initial load.
    private fun checkInitialized(): Completable = Single
            .fromCallable {
                // getAndSet reads and marks in one step; with two racing subscribers, the first
                // gets NOT_INITIALIZED and loads, and the second gets INITIALIZED and completes at
                // once.
                state.getAndSet(LoadState.INITIALIZED)
            }
            .doOnSuccess { logger.debug("Current cache initialization status: $it") }
            .flatMapCompletable {
                when (it!!) {
                    LoadState.INITIALIZED -> Completable.complete()
                    LoadState.NOT_INITIALIZED -> initializeCache().doOnSubscribe {
                        logger.debug("Start cache initialization")
                    }
                }
            }

    protected fun publishData(data: T, meta: PersonalizedMeta): Completable =
            Completable.fromAction { runtimeStorage.publishData(data, meta) }

    protected fun publishFail(): Completable =
            Completable.fromAction { runtimeStorage.publishFail() }

    final override fun refresh(source: String): Completable {
        return refreshData()
                .subscribeOn(scheduler)
                .doOnSubscribe {
                    logger.debug("$entryName refresh $source")
                }
                .doOnComplete {
                    // This also fires after a load error, because refreshData turns that error
                    // into a completed clear-and-fail.
                    refreshSignal.accept(Signal)
                }
    }

    /**
     * This hook runs after publishData with the same data and meta, and by default it does
     * nothing.
     */
    protected open fun prepareData(data: T, meta: PersonalizedMeta): Completable = Completable.complete()

    /**
     * This emits the first value observeData yields and errors if that stream completes without
     * one.
     */
    final override fun observe(): Single<Result<T>> = observeData()
            .firstOrError()

    open fun clearDisposables() = disposables.clear()

    /**
     * Both invalidate and the error path of refreshData call this, so an override changes both.
     */
    protected open fun clear(): Completable =
            Completable.fromAction { runtimeStorage.clear() }
}
