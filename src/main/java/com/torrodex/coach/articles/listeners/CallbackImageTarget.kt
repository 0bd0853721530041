package com.torrodex.coach.articles.listeners

import android.graphics.drawable.Drawable
import android.view.View
import com.torrodex.coach.articles.u8.d
import com.torrodex.coach.articles.v8.f

/**
 * Each callback is optional; a null one makes its override do nothing.
 */
class CallbackImageTarget<T : View, Z>(
    target: T,
    private val onLoadFailed: ((Drawable?) -> Unit)? = null,
    private val onResourceCleared: ((Drawable?) -> Unit)? = null,
    private val onResourceReady: ((T, Z, f<in Z>?) -> Unit)? = null
) : d<T, Z>(target) {

    override fun j(errorDrawable: Drawable?) {
        onLoadFailed?.invoke(errorDrawable)
    }

    override fun k(resource: Z, transition: f<in Z>?) {
        // Passes b ahead of the resource and transition.
        onResourceReady?.invoke(b, resource, transition)
    }

    override fun l(placeholder: Drawable?) {
        onResourceCleared?.invoke(placeholder)
    }

}
