package com.torrodex.coach.articles.login

import android.content.Context
import com.torrodex.coach.articles.ga1.a
import com.torrodex.coach.articles.ga1.b
import com.torrodex.coach.articles.keys.c

// Resolves a Context lazily from the dependency container.
class AppContextProvider(
    qualifier: c? = null,
    owner: Any? = null
) : a {
    /**
     * Lookup runs once, on the first read of context, and is cached for this provider instance
     * only. A new instance looks it up again.
     */
    private val lazyContext = lazy(com.torrodex.coach.articles.ua1.b.b()) {
        (if (this is b) {
            this.g0()
        } else {
            a().g().d()
        }).e<Context>(Context::class, qualifier) { com.torrodex.coach.articles.oa1.b.b(owner) }
    }

    val context: Context
        get() = lazyContext.value
}
