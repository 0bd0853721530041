/*
 * Builds the Toothpick provider wrapper around AuthGateway, with every scoping flag false so no
 * scope caching is requested.
 */
package com.torrodex.coach.data.gateway

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "$$Factory" class name suffix
class `AuthGateway$Provider$$Factory` : Factory<AuthGateway.Provider> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): AuthGateway.Provider {
        // The gateway comes from the same scope that was passed in, since getTargetScope returns
        // it unchanged.
        val authGateway = getTargetScope(scope).getInstance(AuthGateway::class.java)
        return AuthGateway.Provider(authGateway)
    }
}
