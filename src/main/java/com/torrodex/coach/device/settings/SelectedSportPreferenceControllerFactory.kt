/*
 * Builds a SelectedSportPreferenceController for Toothpick from a Context resolved in the scope.
 * All annotation checks return false, so no scoping, singleton or releasable behaviour is
 * declared.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `SelectedSportPreferenceController$$Factory` :  Factory<SelectedSportPreferenceController> {
    override fun createInstance(scope: Scope): SelectedSportPreferenceController {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return SelectedSportPreferenceController(context)
    }
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    /**
     * The scope passes through unchanged, so Context is resolved where the controller was
     * requested.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
