/*
 * Keeps weakly held references to views so that each view is registered at most once; register and
 * unregister run their callback only when the view's registered state actually changes.
 */
package com.torrodex.coach.presentation.common.base

import java.lang.ref.WeakReference

class ViewModelRegistry<V : BaseView> {

    private val views = mutableListOf<WeakReference<V>>()

    fun register(view: V, registered: ((V) -> Unit)? = null) {
        if (!isRegistered(view)) {
            views.add(WeakReference(view))
            registered?.invoke(view)
        }
    }

    fun unregister(view: V, unregister: ((V) -> Unit)? = null) {
        if (isRegistered(view)) {
            // Removing only the first match is enough, because register never adds a view that is
            // already present.
            views.firstOrNull { actually(it, view) }
                    ?.also { views.remove(it) }
            unregister?.invoke(view)
        }
    }

    private fun isRegistered(view: V): Boolean = views.any { actually(it, view) }

    companion object {
        @JvmStatic
        private fun actually(reference: WeakReference<out BaseView>, view: BaseView): Boolean =
                view == reference.get()
    }

}
