/*
 * Builds a custom Material bottom bar from an inflated layout and wires caller lambdas to its
 * lifecycle. BarListener runs hooks as the content animates in or out, and Callback runs hooks
 * once showing or dismissal completes. The factory inflates the view, lets a MessageBar style it,
 * then registers the shown hook.
 */
package com.torrodex.coach.articles.messagebar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torrodex.coach.articles.annotation.WriteSelf
import com.torrodex.coach.articles.bar.ContentAnimationCallback
import com.geonaute.geonaute.R
import com.google.android.material.snackbar.BaseTransientBottomBar

class TransientBar(
    parent: ViewGroup,
    content: View,
    beforeIn: () -> Unit = {},
    beforeOut: () -> Unit = {}
) : BaseTransientBottomBar<TransientBar>(parent, content, BarListener(beforeIn, beforeOut)) {

    // Holds whatever MessageBar.applyTo returns during create; it stays 0 for bars built directly
    // through the constructor.
    var style: Int = 0

    // Passed to the base constructor as its content callback, so each hook runs as the content
    // animates; both default to no-ops.
    class BarListener(
        private val beforeIn: () -> Unit,
        private val beforeOut: () -> Unit
    ) : ContentAnimationCallback {

        override fun animateIn(delay: Int, duration: Int) {
            beforeIn()
        }
        override fun animateOut(delay: Int, duration: Int) {
            beforeOut()
        }
    }

    class Callback(
        private val afterIn: () -> Unit = {},
        private val afterOut: () -> Unit = {}
    ) : BaseTransientBottomBar.BaseCallback<TransientBar>() {

        override fun onShown(transientBottomBar: TransientBar?) {
            afterIn()
        }
        // Runs for every dismissal, whatever the event code.
        override fun onDismissed(transientBottomBar: TransientBar?, event: Int) {
            afterOut()
        }
    }

    companion object Factory {

        @WriteSelf
        fun create(parent: ViewGroup,
                   appearance: MessageBar,
                   onOpened: () -> Unit,
                   beforeClosed: () -> Unit): TransientBar {
            // attachToRoot is false because the base bar attaches the content view itself; parent
            // only supplies layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.transient_bar, parent, false)
            // Only the closing hook is wired here, so beforeIn keeps its empty default; onOpened
            // fires after the bar is shown instead.
            return TransientBar(parent, view, beforeOut = beforeClosed).apply {
                val messageText = this.view.findViewById<TextView>(R.id.transientBarMessageText)
                val iconLeft = this.view.findViewById<ImageView>(R.id.transientBarIconLeft)
                val iconRight = this.view.findViewById<ImageView>(R.id.transientBarIconRight)
                style = appearance.applyTo(this.view, messageText, iconLeft, iconRight)
                T(appearance.duration)
                s(Callback(afterIn = onOpened))
            }
        }
    }
}
