/*
 * Toothpick factory that builds DidomiManager.Provider by resolving DidomiManager from the
 * requesting scope. Every annotation flag returns false, so the provider is unscoped and not kept
 * as a singleton.
 */
package com.torrodex.coach.data

import toothpick.Factory
import toothpick.Scope

class `DidomiManager$Provider__Factory` : Factory<DidomiManager.Provider> {

    override fun getTargetScope(scope: Scope): Scope {
        // Without a scope annotation, the target scope is simply the scope doing the lookup.
        return scope
    }

    override fun createInstance(scope: Scope): DidomiManager.Provider {
        val targetScope = getTargetScope(scope)
        return DidomiManager.Provider(
            targetScope.getInstance(DidomiManager::class.java)
        )
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
