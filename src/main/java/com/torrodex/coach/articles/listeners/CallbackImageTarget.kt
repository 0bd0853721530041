/*
 * Adapts a Glide CustomViewTarget to three optional lambdas, so a caller can react to a failed
 * load, a cleared resource or a ready resource without subclassing. Each override passes its
 * arguments on to one lambda and does nothing when that lambda is null.
 */
package com.torrodex.coach.articles.listeners

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class CallbackImageTarget<T : View, Z>(
    target: T,
    private val onLoadFailed: ((Drawable?) -> Unit)? = null,
    private val onResourceCleared: ((Drawable?) -> Unit)? = null,
    private val onResourceReady: ((T, Z, Transition<in Z>?) -> Unit)? = null
) : CustomViewTarget<T, Z>(target) {

    override fun j(errorDrawable: Drawable?) {
        onLoadFailed?.invoke(errorDrawable)
    }

    override fun k(resource: Z, transition: Transition<in Z>?) {
        onResourceReady?.invoke(b, resource, transition)
    }

    override fun l(placeholder: Drawable?) {
        onResourceCleared?.invoke(placeholder)
    }

}
