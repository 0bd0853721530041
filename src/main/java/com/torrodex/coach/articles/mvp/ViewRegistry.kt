/*
 * Register and unregister act at most once per view. A view already present is neither added again
 * nor given the attached hook, and the detached hook runs only for a view that was present.
 */
package com.torrodex.coach.articles.mvp

import java.lang.ref.WeakReference

/**
 * Keeps weak references to attached MVP views and invokes registration hooks once per view.
 */
class ViewRegistry<V : ScreenView> {

    companion object {
        /**
         * Compares the referent with equals, so an entry whose view was collected never matches.
         */
        private fun WeakReference<out ScreenView>.referencesView(view: ScreenView): Boolean =
            view == get()
    }

    private val views = ArrayList<WeakReference<V>>()

    private fun containsView(view: V): Boolean = views.any { it.referencesView(view) }

    fun register(view: V, attached: ((V) -> Unit)?) {
        if (containsView(view)) return
        val weakRef = WeakReference(view)
        views.add(weakRef)
        attached?.invoke(view)
    }

    fun unregister(view: V, detached: ((V) -> Unit)?) {
        if (containsView(view)) {
            val weakRef = views.find { it.referencesView(view) }
            if (weakRef != null) {
                // Only the first matching entry is removed, which is enough because register never
                // adds a duplicate.
                views.remove(weakRef)
            }
            detached?.invoke(view)
        }
    }
}
