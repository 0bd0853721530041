package com.torrodex.coach.articles.resources

import android.content.Context
import android.content.res.Resources

object ContextResources {

    /**
     * Returns the [Resources] of the given [context].
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun resourcesOf(context: Context): Resources {
        // Inline, so each call site compiles to a direct context.resources read.
        return context.resources
    }
}
