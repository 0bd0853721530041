/*
 * Toothpick factory for SourceWrapperImplementation.Provider. Every annotation check returns
 * false, so the result is neither scoped nor cached by this factory. createInstance resolves the
 * wrapper from the scope it was given and wraps it.
 */
package com.torrodex.coach.device.sources

import toothpick.Factory
import toothpick.Scope

class `SourceWrapperImplementation$Provider__Factory` : Factory<SourceWrapperImplementation.Provider> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): SourceWrapperImplementation.Provider {
        val targetScope = getTargetScope(scope)
        // Resolving SourceWrapperImplementation here also resolves every named source its
        // constructor declares.
        return SourceWrapperImplementation.Provider(targetScope.getInstance(SourceWrapperImplementation::class.java))
    }

    /**
     * Returning the scope unchanged keeps the lookup in whichever scope requested the Provider.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
