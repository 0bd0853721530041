/*
 * Calls onViewReady after the fragment's view is created and onViewDestroyed after it is
 * destroyed. Each call comes after the superclass callback and a trace log line.
 */
package com.torrodex.coach.articles.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger

/**
 * Fragment that traces its view lifecycle and notifies subclasses:
 * - On view created
 * - On view destroyed
 */
abstract class TracedFragment : Fragment() {
    protected val logger by lazyLogger()

    init {
        debugName()
    }

    abstract fun onViewReady()

    abstract fun onViewDestroyed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.trace("onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so subclasses get the hook once the view exists.
        onViewReady()
    }

    override fun onDestroyView() {
        logger.trace("onDestroyView()")
        super.onDestroyView()
        onViewDestroyed()
    }
}
