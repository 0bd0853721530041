/*
 * Applies list updates to a RecyclerView adapter one at a time. Each new state is queued, diffed
 * against the current state on the computation scheduler, then installed and dispatched on the
 * main scheduler. Only one calculation runs at a time, and states that arrive meanwhile collapse
 * to the newest one.
 */
package com.torrodex.coach.presentation.common.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import java.util.ArrayDeque

class DiffUtilHelper<T>(private val adapter: RecyclerView.Adapter<*>,
                        schedulers: SchedulersWrapper,
                        private val getCurrentState: () -> List<T>,
                        private val setCurrentState: (List<T>) -> Unit) {

    private val calculator = ExecutorHelper(schedulers.computation)

    /**
     * Although diff util calculation is backround task, queued objects should be dispatched
     * on MAIN thread
     */
    private val dispatcher = ExecutorHelper(schedulers.main)
    private val pending = ArrayDeque<List<T>>()

    fun enqueueNextState(state: List<T>) {
        pending.add(state)
        // Only the first queued state starts a calculation; later ones wait for the running one to
        // finish and be dispatched.
        if (pending.size == 1) {
            updateFromPending(state)
        }
    }

    fun stop() {
        calculator.stop()
        dispatcher.stop()
        pending.clear()
    }

    private fun updateFromPending(state: List<T>) {
        calculator.schedule {
            val diff = DiffUtil.calculateDiff(DiffUtilCallback(getCurrentState(), state))
            dispatcher.schedule {
                // The new list is installed before updates are dispatched, so the adapter reads
                // the new items when it is notified.
                setCurrentState(state)
                diff.dispatchUpdatesTo(adapter)
                pending.remove()
                if (pending.isNotEmpty()) {
                    // Intermediate states are dropped. If A has just been applied while B, C and D
                    // wait, B and C are discarded and D is diffed against A.
                    pending.shrinkToSingleElement()
                    updateFromPending(pending.peek())
                }
            }
        }
    }

    private fun <E> ArrayDeque<E>.shrinkToSingleElement() {
        if (size > 1) {
            val last = peekLast()
            clear()
            add(last)
        }
    }
}
