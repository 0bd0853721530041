/*
 * Builds a VocalPreferenceController.Provider for toothpick by resolving the controller in the
 * scope it is given and wrapping it. It reports no singleton, releasable or scope annotation and
 * does not switch scopes.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

class `VocalPreferenceController$Provider$$Factory` : Factory<VocalPreferenceController.Provider> {
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): VocalPreferenceController.Provider {
        return VocalPreferenceController.Provider(
                getTargetScope(scope).getInstance(VocalPreferenceController::class.java)
        )
    }

    override fun getTargetScope(scope: Scope) = scope
}
