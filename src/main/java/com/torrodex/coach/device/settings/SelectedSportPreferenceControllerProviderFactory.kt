/*
 * Builds the Provider wrapper for Toothpick by resolving a SelectedSportPreferenceController from
 * the scope, through that controller's factory, and wrapping it. No annotation check returns true.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

class `SelectedSportPreferenceController$Provider$$Factory` :  Factory<SelectedSportPreferenceController.Provider> {
    override fun createInstance(scope: Scope): SelectedSportPreferenceController.Provider {
        val instance = getTargetScope(scope).getInstance(SelectedSportPreferenceController::class.java)
        return SelectedSportPreferenceController.Provider(instance)
    }
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    /**
     * Returning the given scope means the wrapped controller comes from the scope that asked for
     * the Provider.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
