/*
 * Debounces toolbar menu clicks. A click runs the action and sets busy, and a main-looper Handler
 * clears it after the interval. With 500 ms, clicks at 0, 300 and 600 ms run, are rejected and
 * run.
 */
package com.torrodex.coach.articles.listeners

import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrodex.coach.articles.extensions.postDelayedAction

class DebouncedMenuItemListener(
    private val interval: Long = 500,
    private val action: (MenuItem) -> Boolean
) : Toolbar.OnMenuItemClickListener {

    /**
     * Lazy with no locking, so the first access must not race across threads.
     */
    private val handler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    private var busy = false

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Further clicks are ignored until the interval has passed
        if (busy) return false
        busy = true
        handler.postDelayedAction(interval) { busy = false }
        return action.invoke(item)
    }
}
