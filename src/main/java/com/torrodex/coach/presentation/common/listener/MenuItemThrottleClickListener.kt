/*
 * Wraps a toolbar menu click action so that clicks arriving within interval milliseconds after an
 * accepted one are ignored, with the flag cleared through delay on a main-looper Handler.
 */
package com.torrodex.coach.presentation.common.listener

import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrodex.coach.presentation.common.base.delay

class MenuItemThrottleClickListener(
    private val interval: Long = 500,
    private val action: (MenuItem) -> Boolean
): Toolbar.OnMenuItemClickListener {
    private var skipClicks = false
    private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    override fun onMenuItemClick(item: MenuItem): Boolean  {
        // An ignored click returns false, reporting the event as not handled.
        if (skipClicks) return false
        skipClicks = true
        delay(handler, interval) { skipClicks = false }
        return action(item)
    }
}
