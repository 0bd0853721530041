package com.torrodex.coach.presentation.common.delegates

import android.view.ViewGroup
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.common.view.bar.ErrorTransientBottomBar
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.Logger

/**
 * Shows bottom bar externally, acting as [Fragment] or analogous lifecycle component by delegating it to corresponding properties.
 * Thus, it should operate within a [View] element but with any non-nullable [ViewGroup] container.
 */
class BottomBarDelegate(private val log: Logger? = null) {

    private var beforeClosed: (() -> Unit)? = null
    private var afterOpened: ((currentHeight: Int) -> Unit)? = null
    private var currentAppearance: BottomBarAppearance? = null
    private val resumed = AtomicBoolean(false)
    private var currentBar: ErrorTransientBottomBar? = null
    /**
     * Reads 0 when no bar exists.
     */
    private val currentHeight get() = currentBar?.measuredHeight ?: 0

    init {
        log?.trace("[BottomBar] constructed")
    }

    /**
     *
     * @param onIn callback invoked, when Bottom bar is opened (if it is not changing appearance for the same container)
     * @param onOut callback invoked, when Bottom bar is closing (if it is not changing other appearance for the same container)
     */
    fun showBottomBar(container: ViewGroup,
                      appearance: BottomBarAppearance,
                      onIn: ((currentHeight: Int) -> Unit)? = null,
                      onOut: (() -> Unit)? = null) {
        log?.trace("[BottomBar.show] $appearance")
        // Repeating the same appearance while its bar is shown or queued does nothing, and the new
        // onIn and onOut are dropped.
        if (currentAppearance == appearance && currentBar?.isShownOrQueued == true)
            return

        hideBottomBar(false)

        this.beforeClosed = onOut
        this.afterOpened = onIn
        this.currentAppearance = appearance
        currentBar = ErrorTransientBottomBar
            .make(container, appearance, {
                // Both callbacks fire only while resumed and are cleared after the first call, so
                // each fires at most once per bar.
                this.afterOpened?.let { if (resumed.get()) it.invoke(currentHeight) }
                this.afterOpened = null
            }, {
                this.beforeClosed?.let { if (resumed.get()) it.invoke() }
                this.beforeClosed = null
            })
        currentBar?.show()
    }

    /**
     * To hide Bottom bar as an independent operation. It does not distinguish between different appearances, and applies callback [onOut]
     */
    fun hideBottomBar(onOut: (() -> Unit)? = null) {
        // A bar hidden before it opens never reports onIn, and onOut replaces any close callback
        // given earlier.
        afterOpened = null
        this.beforeClosed = onOut
        hideBottomBar(true)
    }

    fun onResume() {
        resumed.set(true)
    }

    fun onPause() {
        resumed.set(false)
    }

    private fun hideBottomBar(externalCall: Boolean) {
        if (externalCall) {
            log?.trace("[BottomBar.hide] ${currentAppearance}")
        }
        if (currentBar?.isShownOrQueued == true)
            currentBar?.dismiss()

        currentAppearance = null
        currentBar = null
    }
}
