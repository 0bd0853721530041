/*
 * Builds the injectable Provider in two steps. It first asks the target scope for an
 * AppLanguagePreferenceController, which the scope resolves through that class's own factory, and
 * then passes it to the Provider constructor. getTargetScope returns the caller's scope unchanged,
 * so the Provider and the controller it wraps, with its Context, all come from the scope that made
 * the request.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

class `AppLanguagePreferenceController$Provider$$Factory` :
        Factory<AppLanguagePreferenceController.Provider> {
    /**
     * Create the instance of a Provider<AppLanguagePreferenceController>
     */
    override fun createInstance(scope: Scope): AppLanguagePreferenceController.Provider {
        val targetScope = getTargetScope(scope)
        // Resolved first because Provider takes the controller as its only constructor argument.
        val instance = targetScope.getInstance(AppLanguagePreferenceController::class.java)
        return AppLanguagePreferenceController.Provider(instance)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * The Provider class carries no scope, singleton or releasable annotation, so every flag reports false.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
