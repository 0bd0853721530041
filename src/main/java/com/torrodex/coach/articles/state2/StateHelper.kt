/*
 * Switches four groups of views: content, error, empty and progress. Each show method hides the
 * other three groups before it reveals its own, and applyState2 maps three flags onto one of those
 * methods. Log output goes to the settable logger, or to a shared, lazily created default while
 * that logger is null.
 */
package com.torrodex.coach.articles.state2

import android.view.View
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger

class StateHelper(private val contentViews: Array<View> = emptyArray(),
                  private val errorViews: Array<View> = emptyArray(),
                  private val emptyViews: Array<View> = emptyArray(),
                  private val progressViews: Array<View> = emptyArray()) {

    companion object {
        private val defaultLogger : Logger by lazyLogger("StateHelperDelegate")
    }

    /**
     * This getter is read on every call, so a logger assigned later takes effect at once.
     */
    private val log : Logger get() = logger ?: defaultLogger
    var logger : Logger? = null

    private fun hideViews(views: Array<View>) {
        views.forEach {
            it.setVisibleOrGone(false)
        }
    }

    private fun showViews(views: Array<View>) {
        views.forEach {
            it.setVisibleOrGone(true)
        }
    }

    fun applyState2(loading: Boolean, noData: Boolean, error: Boolean) {
        log.debug("applyState(loading: {}, no data: {}, error: {})", loading, noData, error)
        when {
            // Loading wins only when there is no data or there is an error. Loading over existing
            // data keeps the content visible, so (true, false, false) shows content.
            loading && (noData || error) -> showLoading()
            error -> showError()
            noData -> showEmpty()
            else -> showContent()
        }
    }

    fun showContent() {
        hideViews(progressViews)
        hideViews(emptyViews)
        hideViews(errorViews)
        showViews(contentViews)
    }

    fun showEmpty() {
        hideViews(progressViews)
        hideViews(errorViews)
        hideViews(contentViews)
        showViews(emptyViews)
    }

    fun showError() {
        hideViews(progressViews)
        hideViews(emptyViews)
        hideViews(contentViews)
        showViews(errorViews)
    }

    fun showLoading() {
        hideViews(errorViews)
        hideViews(emptyViews)
        hideViews(contentViews)
        showViews(progressViews)
    }

}
