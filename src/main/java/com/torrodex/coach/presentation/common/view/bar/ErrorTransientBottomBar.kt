/*
 * Builds a Material transient bottom bar from the inflated transient_bar layout, styled by a
 * BottomBarAppearance. make inflates the view and wraps it. It then lets the appearance fill the
 * message text and the two icons, sets the duration and attaches the hooks. SupportPreCallback
 * runs hooks when the content animation starts in either direction, and SupportPostCallback runs
 * hooks once the bar is shown or dismissed.
 */
package com.torrodex.coach.presentation.common.view.bar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torrodex.coach.presentation.R
import com.google.android.material.snackbar.BaseTransientBottomBar

class ErrorTransientBottomBar(
    parent: ViewGroup,
    content: View,
    beforeIn: () -> Unit = {},
    beforeOut: () -> Unit = {}
) : BaseTransientBottomBar<ErrorTransientBottomBar>(
    parent,
    content,
    SupportPreCallback(beforeIn, beforeOut)
) {

    // Set in make from the value applyTo returns; it stays 0 for bars built directly with the
    // constructor.
    var measuredHeight = 0

    companion object {

        @JvmStatic
        fun make(
            parent: ViewGroup,
            appearance: BottomBarAppearance,
            onOpened: () -> Unit = {},
            beforeClosed: () -> Unit = {}
        ): ErrorTransientBottomBar {
            // attachToRoot is false, so parent only supplies layout params and the bar handles
            // placing the view.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.transient_bar, parent, false)

            return ErrorTransientBottomBar(
                parent,
                view,
                beforeOut = beforeClosed
            ).apply {
                measuredHeight = appearance.applyTo(
                    this@apply.view,
                    this@apply.view.findViewById<TextView>(R.id.transientBarMessageText),
                    this@apply.view.findViewById<ImageView>(R.id.transientBarIconLeft),
                    this@apply.view.findViewById<ImageView>(R.id.transientBarIconRight)
                )
                setDuration(appearance.duration)
                // onOpened runs from onShown, after the bar is shown, while beforeClosed runs as
                // the exit content animation begins.
                addCallback(SupportPostCallback(
                    afterIn = onOpened
                ))
            }
        }
    }

    class SupportPreCallback(
        private val beforeIn: () -> Unit = {},
        private val beforeOut: () -> Unit = {}
    ) :
        ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {
            beforeIn()
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            beforeOut()
        }
    }

    class SupportPostCallback(
        private val afterIn: () -> Unit = {},
        private val afterOut: () -> Unit = {}
    ) :
        BaseCallback<ErrorTransientBottomBar>() {

        override fun onShown(transientBottomBar: ErrorTransientBottomBar) {
            afterIn()
        }

        override fun onDismissed(transientBottomBar: ErrorTransientBottomBar, event: Int) {
            afterOut()
        }
    }
}
