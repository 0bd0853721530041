/*
 * Creates the injectable Provider for AppStylePreferenceController. The controller is first
 * resolved from the scope the Provider was requested in and is then wrapped by the Provider
 * constructor. Because getTargetScope returns its argument, the Provider and its controller come
 * from one scope.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

class `AppStylePreferenceController$Provider$$Factory` :
        Factory<AppStylePreferenceController.Provider> {
    /**
     * Create the instance of a Provider<AppStylePreferenceController>
     */
    override fun createInstance(scope: Scope): AppStylePreferenceController.Provider {
        val targetScope = getTargetScope(scope)
        // This lookup goes back through the scope, so the controller is built by its own factory
        // using that scope's Context.
        val instance = targetScope.getInstance(AppStylePreferenceController::class.java)
        return AppStylePreferenceController.Provider(instance)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * The Provider class has no scope, singleton or releasable annotation, so all flags are false.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
