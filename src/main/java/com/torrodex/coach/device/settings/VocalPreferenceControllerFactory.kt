/*
 * Builds a VocalPreferenceController for toothpick, taking its Context from the scope it is given.
 * It reports no singleton, releasable or scope annotation, so nothing here marks instances for
 * reuse.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `VocalPreferenceController$$Factory` : Factory<VocalPreferenceController> {
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): VocalPreferenceController {
        return VocalPreferenceController(
                getTargetScope(scope).getInstance(Context::class.java)
        )
    }

    override fun getTargetScope(scope: Scope) = scope
}
