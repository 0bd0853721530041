/*
 * Implements Glide's RequestListener with two optional lambdas. The failure lambda gets only the
 * exception, and the success lambda gets only the resource, dropping the model, target and data
 * source.
 */
package com.torrodex.coach.articles.listeners

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CallbackRequestListener<T>(
    private val onLoadFailed: ((GlideException?) -> Unit)?,
    private val onResourceReady: ((T) -> Unit)?
) : RequestListener<T> {
    override fun b(
        error: GlideException?,
        model: Any?,
        target: Target<T>?,
        isFirstResource: Boolean
    ): Boolean {
        onLoadFailed?.invoke(error)
        // Returning false leaves the event unconsumed, so Glide still passes it on to the target
        // as usual.
        return false
    }

    override fun i(
        resource: T,
        model: Any?,
        target: Target<T>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        onResourceReady?.invoke(resource)
        return false
    }

}
