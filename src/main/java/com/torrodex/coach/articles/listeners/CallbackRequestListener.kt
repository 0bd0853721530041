package com.torrodex.coach.articles.listeners

import com.torrodex.coach.articles.a8.a
import com.torrodex.coach.articles.d8.q
import com.torrodex.coach.articles.t8.h
import com.torrodex.coach.articles.u8.i

/**
 * Both overrides run their callback, if any, and then return false.
 */
class CallbackRequestListener<T>(
    private val onLoadFailed: ((q?) -> Unit)?,
    private val onResourceReady: ((T) -> Unit)?
) : h<T> {
    override fun b(
        error: q?,
        model: Any?,
        target: i<T>?,
        isFirstResource: Boolean
    ): Boolean {
        // A null error is forwarded as is.
        onLoadFailed?.invoke(error)
        return false
    }

    override fun i(
        resource: T,
        model: Any?,
        target: i<T>?,
        dataSource: a?,
        isFirstResource: Boolean
    ): Boolean {
        onResourceReady?.invoke(resource)
        return false
    }

}
