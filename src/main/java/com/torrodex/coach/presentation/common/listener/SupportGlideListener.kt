/*
 * Bridges Glide's RequestListener to two optional lambdas, one for a failed load and one for a
 * ready resource, passing on only the error or the resource.
 */
package com.torrodex.coach.presentation.common.listener

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SupportGlideListener<T : Any> (
    private val onLoadFailed: ((GlideException?) -> Unit)? = null,
    private val onResourceReady: ((T) -> Unit)? = null
) : RequestListener<T> {

    /**
     * Implement in your lambdas what you want to be called when the corresponding
     * RequestListener<T> methods are called
     */
    override fun onLoadFailed(
        error: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean): Boolean {
        onLoadFailed?.invoke(error)
        // Returning false lets Glide continue its normal failure handling, such as showing the
        // error drawable on the target.
        return false
    }
    override fun onResourceReady(
        resource: T,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean): Boolean {
        onResourceReady?.invoke(resource)
        // Returning false lets Glide still deliver the resource to the target after the lambda
        // runs.
        return false
    }

}
