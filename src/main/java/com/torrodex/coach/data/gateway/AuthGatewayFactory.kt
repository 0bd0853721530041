package com.torrodex.coach.data.gateway

import com.torrodex.coach.geonauteaccount.GAccountManager

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "$$Factory" class name suffix
class `AuthGateway$$Factory` : Factory<AuthGateway> {
    /**
     * All flags are false, so Toothpick treats the gateway as unscoped rather than a scope
     * singleton.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * The account manager comes from the scope passed in.
     */
    override fun createInstance(scope: Scope) = AuthGateway(
        getTargetScope(scope).getInstance(GAccountManager::class.java)
    )
}
