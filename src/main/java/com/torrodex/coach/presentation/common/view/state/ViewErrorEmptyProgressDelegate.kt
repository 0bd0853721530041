/*
 * Switches groups of views so that only one of the content, error, empty or progress groups is
 * visible at a time. applyState picks a group from three flags, and each showOnly method hides the
 * other three groups before showing its own. Any group left as an empty array is simply skipped.
 */
package com.torrodex.coach.presentation.common.view.state

import android.view.View
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.extensions.changeVisibility
import org.slf4j.Logger

class ViewErrorEmptyProgressDelegate(private val contentViews: Array<View> = arrayOf(),
                                     private val errorViews: Array<View> = arrayOf(),
                                     private val emptyViews: Array<View> = arrayOf(),
                                     private val progressViews: Array<View> = arrayOf()) {

    /**
     * Optional caller-supplied logger; while it is null, the shared default logger is used.
     */
    var logger: Logger? = null
    private val log : Logger
        get() = logger ?: defaultLog

    fun applyState(progress: Boolean, empty: Boolean, error: Boolean) {
        log.debug("applyState(loading: {}, no data: {}, error: {})", progress, empty, error)
        // Progress only wins when there is also nothing to show. For example, (true, false, false)
        // shows content rather than the spinner. With both error and empty set and no progress,
        // error wins.
        when {
            (progress && (empty || error)) -> showOnlyProgress()
            (error) -> showOnlyError()
            (empty) -> showOnlyEmptyContent()
            else -> showOnlyContent()
        }
    }

    fun showOnlyProgress() {
        hide(errorViews)
        hide(emptyViews)
        hide(contentViews)
        show(progressViews)
    }

    fun showOnlyError() {
        hide(progressViews)
        hide(emptyViews)
        hide(contentViews)
        show(errorViews)
    }

    fun showOnlyContent() {
        hide(progressViews)
        hide(emptyViews)
        hide(errorViews)
        show(contentViews)
    }

    fun showOnlyEmptyContent() {
        hide(progressViews)
        hide(errorViews)
        hide(contentViews)
        show(emptyViews)
    }

    /**
     * Visibility is changed through the changeVisibility extension, applied to each view in turn.
     */
    private fun hide(views: Array<View>) {
        views.forEach { it.changeVisibility(false) }
    }

    private fun show(views: Array<View>) {
        views.forEach { it.changeVisibility(true) }
    }

    companion object {
        /**
         * One lazily created logger is shared by every instance that has no logger of its own.
         */
        private val defaultLog by lazyLogger("StateHelperDelegate")
    }
}
