package com.torrodex.coach.articles.login

import com.torrodex.coach.articles.ga1.a
import com.torrodex.coach.articles.ga1.b
import com.torrodex.coach.articles.keys.c

// Resolves the login state holder lazily from the dependency container.
class TokenProvider(
    qualifier: c? = null,
    owner: Any? = null
) : a {
    /**
     * Lookup runs once, on the first read of tokenStore, and is cached for this provider instance
     * only. A new instance looks it up again.
     */
    private val lazyTokenStore = lazy(com.torrodex.coach.articles.ua1.b.b()) {
        (if (this is b) {
            this.g0()
        } else {
            a().g().d()
        }).e<LoginViewModel>(LoginViewModel::class, qualifier) { com.torrodex.coach.articles.oa1.b.b(owner) }
    }

    val tokenStore: LoginViewModel
        get() = lazyTokenStore.value
}
