/*
 * Applies list states to an adapter one at a time. Each diff is computed on the computation
 * scheduler and applied on the main one, and states queued in the meantime collapse to the newest.
 */
package com.torrodex.coach.articles.aq

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import java.util.ArrayDeque

class StateDiffer<T>(
        private val adapter: RecyclerView.Adapter<*>,
        schedulers: SchedulersWrapper,
        private val getCurrentState: () -> List<T>,
        private val setCurrentState: (List<T>) -> Unit
) {
	private val pending = ArrayDeque<List<T>>()
	/**
	 * For example, a queue of B, C, D becomes just D; a queue of one or none is left alone.
	 */
	private fun <T> ArrayDeque<T>.keepLatestOnly() {
		if (size > 1) peekLast().let {
			clear()
			add(it)
		}
	}

	private val computeWorker = ActionWorker(schedulers.computation)
	private val mainWorker = ActionWorker(schedulers.main)
	private fun dispatchDiff(state: List<T>) {
		computeWorker.schedule {
			val diff = DiffUtil.calculateDiff(ListDiffCallback(getCurrentState(), state))
			mainWorker.schedule { // apply the new state and the computed diff on the main worker
				setCurrentState(state)
				diff.dispatchUpdatesTo(adapter) 
				pending.remove()
				if (pending.isNotEmpty()) {
					pending.keepLatestOnly() // remove older, already obsolete elements
					dispatchDiff(pending.peek())
				}
			}
		}
	}

	fun enqueue(state: List<T>) {
		pending.add(state)
		// The head stays queued until its diff is applied, so only a state entering an empty queue
		// starts a run.
		if (pending.size == 1) {
			dispatchDiff(state)
		}
	}

	fun clear() {
		computeWorker.clear()
		mainWorker.clear()
		pending.clear()
	}
}
