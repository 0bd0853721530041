/*
 * Filters AdapterView selection events before a callback. The first event is always dropped, and
 * setIgnoreNext can mark one later event to be dropped too.
 */
package com.torrodex.coach.articles.listeners

import android.view.View
import android.widget.AdapterView
import java.util.concurrent.atomic.AtomicBoolean

class GuardedItemSelectedListener(
        private val onItemSelected: (parent: AdapterView<*>, position: Int) -> Unit
) : AdapterView.OnItemSelectedListener {
    internal var ignoreNext = false
    /**
     * getAndSet tells the first event apart from later ones in a single atomic step.
     */
    private val initialized = AtomicBoolean(false)

    fun setIgnoreNext(ignore: Boolean) {
        ignoreNext = ignore
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // If ignoreNext was set before the first event, that event clears it, so only one event is
        // dropped, not two.
        val wasInitialized = initialized.getAndSet(true)
        // Skips the first selection and any selection flagged to be ignored
        if (ignoreNext || !wasInitialized) ignoreNext = false
        else this.onItemSelected.invoke(parent, position)
    }
}
