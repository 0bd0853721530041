package com.torrodex.coach.articles.collapsing

import android.view.View

/**
 * Base class exposing a [View] property [view] that is read from [viewProvider] on each access.
 */
open class ViewProviderHolder(protected val viewProvider: () -> View) {
    /**
     * Nothing is cached, so each read repeats the provider's work.
     */
    protected val view: View get() = viewProvider()
}
