/*
 * Gives the token interceptor the LoginViewModel. A new provider is created per request, so the
 * container lookup runs once per request, on the first read of tokenStore.
 */
package com.torrodex.coach.articles.login

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

// Resolves the login state holder lazily from the dependency container.
class TokenProvider(
    qualifier: Qualifier? = null,
    owner: Any? = null
) : KoinComponent {
    /**
     * qualifier selects the binding and owner travels only through the lambda. A missing binding
     * throws on the first read rather than at construction.
     */
    private val lazyTokenStore = lazy(com.torrodex.coach.articles.ua1.b.b()) {
        (if (this is KoinScopeComponent) {
            this.g0()
        } else {
            this.a().g().d()
        }).e<LoginViewModel>(LoginViewModel::class, qualifier) { com.torrodex.coach.articles.oa1.b.b(owner) }
    }

    val tokenStore: LoginViewModel
        get() = lazyTokenStore.value
}
