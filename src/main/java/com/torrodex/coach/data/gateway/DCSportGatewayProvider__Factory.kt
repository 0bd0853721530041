/*
 * Builds DCSportGateway.Provider for Toothpick by resolving the gateway and wrapping it.
 */
package com.torrodex.coach.data.gateway

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by the binary name of DCSportGateway.Provider
class `DCSportGateway$Provider__Factory` : Factory<DCSportGateway.Provider> {

    override fun createInstance(scope: Scope): DCSportGateway.Provider {
        // getTargetScope returns its argument unchanged, so the gateway comes from the scope that
        // requested the Provider.
        val instance = getTargetScope(scope).getInstance(DCSportGateway::class.java)
        return DCSportGateway.Provider(instance)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With every scope, singleton and releasable flag false, Toothpick keeps no cached instance,
     * so createInstance runs on each lookup.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
