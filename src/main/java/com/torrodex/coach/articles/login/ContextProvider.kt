/*
 * Does the same lookup as AppContextProvider. The API header interceptor creates one per request,
 * so each request repeats the container lookup once.
 */
package com.torrodex.coach.articles.login

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

// Resolves a Context lazily from the dependency container.
class ContextProvider(
    qualifier: Qualifier? = null,
    owner: Any? = null
) : KoinComponent {
    /**
     * The qualifier selects among Context bindings, and owner reaches the lookup only through the
     * lambda. A missing binding fails on the first read of context.
     */
    private val lazyContext = lazy(com.torrodex.coach.articles.ua1.b.b()) {
        (if (this is KoinScopeComponent) {
            this.g0()
        } else {
            this.a().g().d()
        }).e<Context>(Context::class, qualifier) { com.torrodex.coach.articles.oa1.b.b(owner) }
    }

    val context: Context
        get() = lazyContext.value
}
