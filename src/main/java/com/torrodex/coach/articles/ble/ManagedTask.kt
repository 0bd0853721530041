/*
 * Runs at most one shared Rx worker at a time and keeps a minimum delay between starts and stops.
 * startWith waits for any running stop, then either joins the worker held in state or builds one
 * whose events are relayed through a BehaviorSubject to every observer. The progress and stopTask
 * subjects report whether a worker runs and whether a stop is under way. Any end of the relayed
 * flow calls stop, which waits out the delay, resets state, then waits the delay again.
 */
package com.torrodex.coach.articles.ble

import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.blesensor.exceptions.DCBleInternalException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * timeout is in milliseconds, counted from startedAt; finally runs after a stored worker is
 * disposed by a state reset.
 */
internal class ManagedTask<T>(
    private val config: TaskLoggingConfig = TaskLoggingConfig(),
    private val timeout: Long = 2_500,
    private val `finally`: ManagedTask<T>.() -> Unit = {}
) {

    // Each config built without a name takes the next value of the shared counter.
    data class TaskLoggingConfig(
        val name: String = "Unknown(${counter.incrementAndGet()}\")",
        val logger: MessageLogger = MessageLogger.default(),
        val logExec: Boolean = false,
        val logStop: Boolean = true
    )

    companion object {
        val counter = AtomicLong()
    }

    private val name = "Task(${config.name})"
    private val startedAt = AtomicLong()
    // True from the worker's subscription until the state is reset; created with a default, so its
    // value is never null.
    private val progress = BehaviorSubject.createDefault(false)
    // True only between a stop job's subscription and its finally.
    private val stopTask = BehaviorSubject.createDefault(false)

    // On reset, progress always drops to false; a stored pair also has its subscriptions disposed
    // and finally run.
    private val state = ResettableValue<Pair<Observable<T>, Disposable>> {
        progress.onNext(false)
        it?.second?.run {
            dispose()
            `finally`(this@ManagedTask)
        }
    }

    ///region Operations
    // Picks the completable for the current state: stopping, running or stopped.
    private fun deferStart(
        ifStopping: (() -> Completable)? = null,
        ifRunning: ((Observable<T>, Disposable) -> Completable)? = null,
        ifStopped: (() -> Completable)? = null,
    ): Completable = Completable.defer {
        // Reading state and stopTask under the task lock at subscription time keeps the branches
        // consistent; a stop in progress wins over a stored worker.
        synchronized(this) {
            val current = state.get()
            when {
                isStopping() -> ifStopping?.invoke() ?: Completable.complete()
                current != null -> ifRunning?.invoke(current.first, current.second) ?: Completable.complete()
                else -> ifStopped?.invoke() ?: Completable.complete()
            }
        }
    }

    private fun startWorker(supplier: () -> Observable<T>): Observable<T> {
        if (config.logExec && isProgressing()) {
            config.logger.trace("$name: connected to existed worker")
        }
        // getOrCreate returns the stored pair when one exists, so concurrent callers join one
        // worker and share its flow.
        return state.getOrCreate {
            val d = CompositeDisposable()
            val subject = BehaviorSubject.create<T>()
            val flow = subject
                .doOnNext { if (config.logExec) config.logger.trace("$name: next(${(it as Any)::class.java.simpleName}: $it)") }
                .doOnError { if (config.logExec) config.logger.trace("$name: error(${it::class.java.simpleName})") }
                .doOnError { stop("self(error)").subscribe() }
                .doOnComplete { stop("self(complete)").subscribe() }
                .doOnTerminate { stop("self(terminate)").subscribe() }
                .doFinally { stop("self(finally)").subscribe() }
            // The 1 ms timer makes the start asynchronous, then awaitTimeout holds the supplier
            // back until the delay has passed.
            d += Completable.timer(1, TimeUnit.MILLISECONDS)
                .andThen(awaitTimeout())
                .andThen(Observable.defer { supplier() })
                .doFinally {
                    if (config.logExec) config.logger.trace("$name: job finished")
                    // Resetting before relaying Aborted means stops triggered by that error find
                    // no stored worker.
                    state.reset()
                    subject.publish(d) { onError(DCBleInternalException.Aborted("$name aborted without result")) }
                }
                .doOnSubscribe {
                    if (config.logExec) config.logger.trace("$name: job started")
                    progress.onNext(true)
                }
                .subscribe({ subject.publish(d) { onNext(it) } }, { subject.publish(d) { onError(it) } }) {
                    subject.publish(d) { onError(DCBleInternalException.Terminated("$name terminated because async operation is completed")) }
                }
            flow to d
        }.first
    }

    // Hands the event to the subject only while it is open and observed; otherwise drops the worker's subscriptions.
    private fun BehaviorSubject<T>.publish(d: CompositeDisposable, operation: BehaviorSubject<T>.() -> Unit) =
        if (!hasComplete() && !hasThrowable() && hasObservers()) {
            operation()
            true
        } else {
            // Clearing d disposes the worker subscription, cancelling a worker nobody observes at
            // its next event.
            d.clear()
            false
        }
    ///endregion

    ///region Observers
    fun observeProgress(): Observable<Boolean> = progress.distinctUntilChanged()
    ///endregion

    ///region Schedulers
    fun markStarted() {
        // startedAt starts at zero, so before any call awaitTimeout treats the delay as already
        // passed.
        startedAt.set(System.currentTimeMillis())
    }

    @Synchronized
    fun stop(caller: String): Completable =
        deferStart({
            // A stop requested during another stop only waits for stopTask to fall back to false.
            stopTask
                .filter { !it }
                .firstOrError()
                .ignoreElement()
                .doOnSubscribe {
                    if (config.logStop) config.logger.warn("$name: requested stop (by $caller), but stop job is already in progress")
                }
        }, { _, _ ->
            awaitTimeout()
                .andThen(Completable.fromAction { state.reset() })
                .andThen(Completable.defer { markStarted(); awaitTimeout() })
                .doOnSubscribe {
                    if (config.logStop) config.logger.trace("$name: requested stop (by $caller): new stop job")
                }
                .doOnSubscribe {
                    // While raised, startWith and further stops wait out both delays, before the
                    // reset and after markStarted.
                    stopTask.onNext(true)
                }.doFinally {
                    stopTask.onNext(false)
                }
        }) {
            Completable.fromAction {
                if (config.logStop) config.logger.warn("$name: requested stop (by $caller): already stopped")
            }
        }

    @Synchronized
    fun startWith(supplier: () -> Observable<T>): Observable<T> =
        deferStart(ifStopping = ::awaitStopped)
            .andThen(Observable.defer { startWorker(supplier) })

    // progress replays its current value, so this completes at once when no worker runs.
    fun awaitIdle(): Completable = observeProgress()
        .filter { !it }
        .firstOrError()
        .ignoreElement()

    private fun awaitStopped(): Completable = stopTask
        .filter { !it }
        .firstOrError()
        .ignoreElement()

    // Waits the full timeout, not the remainder: with timeout 2500 and 1000 ms elapsed it waits
    // 2500 ms; after 3000 ms it completes immediately.
    private fun awaitTimeout(): Completable = (System.currentTimeMillis() - startedAt.get()).let {
        if (it > timeout)
            Completable.complete()
        else
            Completable.timer(timeout, TimeUnit.MILLISECONDS)
    }
    ///endregion

    ///region States
    @Synchronized
    fun isProgressing(): Boolean = progress.value!!

    @Synchronized
    fun isStopping(): Boolean = stopTask.value!!
    ///endregion
}
