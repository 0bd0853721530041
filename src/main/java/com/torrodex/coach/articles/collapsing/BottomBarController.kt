package com.torrodex.coach.articles.collapsing

import android.view.ViewGroup
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.messagebar.TransientBar
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Controls the application bottom bar.
 */
class BottomBarController @JvmOverloads constructor(

    /**
     * The optional logger to report internal-events.
     */
    private val logger: Logger? = null

) {

    /**
     * The trace happens once per instance, and only when a logger was passed.
     */
    init {
        logger?.trace("[BottomBar] constructed")
    }

    //
    // ## Bar Appearance
    //

    private var appearance: MessageBar? = null

    private var bottomBar: TransientBar? = null

    private var heightListener: ((Int) -> Unit)? = null

    private var dismissListener: (() -> Unit)? = null

    /**
     * 0 when no bar exists, so a height listener gets 0 after the bar is cleared.
     */
    private val barHeight: Int
        get() = bottomBar?.style ?: 0

    /**
     * Hides the current bar; [dismiss] replaces the dismissal listener.
     */
    fun hide(dismiss: (() -> Unit)? = null) {
        // hide() drops the height listener, so only the dismissal listener passed here can still
        // fire.
        this.heightListener = null
        this.dismissListener = dismiss
        hideBar(true)
    }

    fun clearShown() = shown.set(false)

    fun markShown() = shown.set(true)

    /**
     * Starts false, so no listener fires until markShown() is called.
     */
    private val shown = AtomicBoolean(false)

    /**
     * Shows [appearance] in [container] unless the same appearance is already shown.
     *
     * The listeners are only called while [markShown] is in effect.
     */
    fun show(
        container: ViewGroup,
        appearance: MessageBar,
        heightListener: ((Int) -> Unit)? = null,
        dismissListener: (() -> Unit)? = null
    ) {
        logger?.trace("[BottomBar.show] $appearance")

        // Returns early only if the appearance is equal and the current bar's L() is true.
        // Otherwise the bar is rebuilt.
        if (this.appearance == appearance && bottomBar?.L() == true)
            return

        // The previous bar is cleared, without tracing, before the new listeners are stored.
        hideBar(false)

        this.dismissListener = dismissListener
        this.heightListener = heightListener

        this.appearance = appearance

        bottomBar = TransientBar.FACTORY.make(
            container,
            appearance,
            onDisappeared = {
                this.heightListener?.let {
                    // The listener is read through the field at callback time and cleared
                    // afterwards, so it fires at most once per stored listener.
                    if (shown.get()) it(barHeight)
                }
                this.heightListener = null
            },
            onDismissed = {
                this.dismissListener?.let {
                    if (shown.get()) it()
                }
                this.dismissListener = null
            }
        )

        bottomBar?.X()
    }


    /**
     * Hides the current bar, tracing the call when [trace] is set.
     */
    internal fun hideBar(trace: Boolean) {
        if ( trace ) logger?.trace("[BottomBar.hide] $appearance")

        bottomBar?.run {
            if ( L() )
                y()
        }

        // Resetting the appearance lets a later show() with the same appearance build a new bar.
        appearance = null
        bottomBar = null
    }

}
