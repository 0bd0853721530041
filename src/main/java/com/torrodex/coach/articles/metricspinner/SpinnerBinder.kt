/*
 * Connects an ItemPickerAdapter and a selection callback to a Spinner that can be attached and
 * detached. Selections made in code are applied through select, which sets the listener's
 * ignoreNext flag before moving the spinner. setData replaces the items, shows or hides the
 * spinner, and reports whether a selection has been made in code yet. select does nothing until
 * attach has been called.
 */
package com.torrodex.coach.articles.metricspinner

import android.widget.Spinner
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.listeners.GuardedItemSelectedListener
import com.torrodex.coach.articles.widget.ItemPickerAdapter
import java.util.concurrent.atomic.AtomicBoolean

class SpinnerBinder<T : Any>(val adapter: ItemPickerAdapter<T>,
                       val listener: (T) -> Unit,
                       private val onDataChanged: () -> Unit) {

    private val selectionListener: GuardedItemSelectedListener

    private var spinner: Spinner? = null

    /**
     * Starts true and becomes false after the first selection change made in code. setData passes
     * the current value to its onSet callback.
     */
    private val ignoreSelection = AtomicBoolean(true)

    init {
        selectionListener = GuardedItemSelectedListener({ _, position ->
            listener(adapter.getItemAt(position))
        })
    }

    fun attach(spinner: Spinner) {
        this.spinner = spinner

        spinner.adapter = adapter
        spinner.onItemSelectedListener = selectionListener
    }

    fun detach() {
        this.spinner?.run {
            // Clearing both adapter and listener means a detached spinner no longer calls into
            // this binder.
            adapter = null
            onItemSelectedListener = null
        }

        this.spinner = null
    }

    fun select(selected: T?) {
        val currentSpinner = spinner ?: return

        // An empty list has no valid index to select, so the call is dropped.
        val items = adapter.items.takeIf { it.isNotEmpty() } ?: return

        with(currentSpinner) {
            // A null value and a value not found in the list both resolve to index 0. For example,
            // indexOf gives -1 and maxOf(-1, 0) is 0.
            val index = maxOf(selected?.let { items.indexOf(it) } ?: 0, 0)
            // When the spinner is already at the target index, nothing is changed and
            // ignoreSelection keeps its value.
            if (index != selectedItemPosition) {
                selectionListener.ignoreNext = true
                setSelection(index)
                ignoreSelection.set(false)
            }
        }
    }

    fun setData(data: List<T>, onSet: (ignoreSelection: Boolean) -> Unit) {
        adapter.items = data
        // An empty list hides the spinner, and a non-empty list makes it visible.
        setVisibleOrGone(spinner, data.isNotEmpty())
        onSet(ignoreSelection.get())
        onDataChanged()
    }
}
