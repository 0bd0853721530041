/*
 * Adapts Glide's CustomViewTarget to optional lambdas, so a caller can react to a failed load, a
 * cleared resource or a ready resource for one view without subclassing. Each override forwards
 * its arguments only when the matching lambda is set and otherwise does nothing.
 */
package com.torrodex.coach.presentation.common.listener

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class SupportGlideCustomViewTarget<T: View, Z : Any>(
    target: T,
    private val onLoadFailed: ((Drawable?) -> Unit)? = null,
    private val onResourceCleared: ((Drawable?) -> Unit)? = null,
    private val onResourceReady: ((T, Z, Transition<in Z>?) -> Unit)? = null
) : CustomViewTarget<T, Z>(target) {

    /**
     * Implement in your lambdas what you want to be called when
     * the corresponding CustomViewTarget<T, Z> methods are called
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onLoadFailed?.invoke(errorDrawable)
    }
    override fun onResourceCleared(placeholder: Drawable?) {
        onResourceCleared?.invoke(placeholder)
    }
    override fun onResourceReady(resource: Z, transition: Transition<in Z>?) {
        // Passes the view held by CustomViewTarget along with the resource so the lambda can apply
        // it directly.
        onResourceReady?.invoke(this.view, resource, transition)
    }

}
