/*
 * Runs actions on one worker of the given scheduler and tracks each run until it finishes, so
 * clear() cancels every run still pending.
 */
package com.torrodex.coach.articles.aq

import io.reactivex.disposables.Disposable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class ActionWorker(scheduler: Scheduler) {
	private val worker = scheduler.createWorker()
	private val disposables = CompositeDisposable()
	fun schedule(action: () -> Unit): Disposable {
		val task = CompositeDisposable()
		disposables.add(task)
		task.add(worker.schedule {
			try {
				action()
			} finally {
				disposables.delete(task)
			}
		})
		return task
	}
	fun clear() {
		disposables.clear()
	}
}
