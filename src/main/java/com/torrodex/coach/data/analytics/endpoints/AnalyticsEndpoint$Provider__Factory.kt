/*
 * Tells Toothpick how to build AnalyticsEndpoint.Provider: createInstance resolves the
 * AnalyticsEndpoint from the scope and wraps it. Every annotation query returns false, so the
 * scoping comes from the module's bindings.
 */
package com.torrodex.coach.data.analytics.endpoints

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the binary name of the provided class plus "__Factory"
class `AnalyticsEndpoint$Provider__Factory`() : Factory<AnalyticsEndpoint.Provider> {
    override fun createInstance(scope: Scope): AnalyticsEndpoint.Provider {
        return AnalyticsEndpoint.Provider(
            getTargetScope(scope).getInstance(AnalyticsEndpoint::class.java)
        )
    }

    /**
     * Because the caller's own scope is returned, the endpoint is looked up wherever the Provider
     * is requested.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
