/*
 * Builds CountdownPreferenceController.Provider by resolving the controller from the requested
 * scope and wrapping it. That lookup reaches the two qualified PrimitiveWrapper bindings, so the
 * scope must be able to resolve them as well. Every flag method returns false.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `CountdownPreferenceController$Provider$$Factory` : Factory<CountdownPreferenceController.Provider> {
    override fun createInstance(scope: Scope): CountdownPreferenceController.Provider {
        // Resolving the controller runs its init range check, which can write a reset start value
        // to preferences.
        return CountdownPreferenceController.Provider(getTargetScope(scope).getInstance(CountdownPreferenceController::class.java) as CountdownPreferenceController)
    }

    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
