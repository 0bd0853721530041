/*
 * Builds CountdownPreferenceController for Toothpick from three lookups in the requested scope: a
 * Context and two PrimitiveWrapper bindings told apart by the fully qualified names of the
 * qualifier annotations. The flag methods mark the class as carrying no scope, singleton or
 * releasable annotation.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import com.torrodex.coach.domain.di.PrimitiveWrapper
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `CountdownPreferenceController$$Factory` : Factory<CountdownPreferenceController> {
    override fun createInstance(scope: Scope): CountdownPreferenceController {
        return CountdownPreferenceController(
                getTargetScope(scope).getInstance(Context::class.java),
                getTargetScope(scope).getInstance(PrimitiveWrapper::class.java, "com.torrodex.coach.domain.di.qualifier.MinimumCountdownValue") as PrimitiveWrapper<Int>,
                getTargetScope(scope).getInstance(PrimitiveWrapper::class.java, "com.torrodex.coach.domain.di.qualifier.MaximumCountdownValue") as PrimitiveWrapper<Int>
        )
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
