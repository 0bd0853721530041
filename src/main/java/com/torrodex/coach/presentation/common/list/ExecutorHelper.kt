/*
 * Runs actions on a single worker of an RxJava scheduler and keeps each unfinished task in a
 * shared pool, so stop() disposes all pending tasks at once.
 */
package com.torrodex.coach.presentation.common.list

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ExecutorHelper(scheduler: Scheduler) {
    private val worker = scheduler.createWorker()
    private val pool = CompositeDisposable()

    fun schedule(action: () -> Unit): Disposable = CompositeDisposable().also { task ->
        pool.add(task)
        task.add(worker.schedule {
            try {
                action()
            } finally {
                // A finished task removes itself from the pool, so the pool holds only pending or
                // running actions.
                pool.delete(task)
            }
        })
    }

    fun stop() = pool.clear()
}
