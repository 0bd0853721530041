/*
 * Toothpick factory that builds an AppLanguagePreferenceController from a Context resolved in the
 * requesting scope. getTargetScope returns its argument unchanged, so the Context comes from the
 * same scope that asked for the controller. No singleton, releasable or scope flag is set, so the
 * binding carries none of those markings.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `AppLanguagePreferenceController$$Factory` : Factory<AppLanguagePreferenceController> {

    /**
     * Create the instance of the AppLanguagePreferenceController
     */
    override fun createInstance(scope: Scope): AppLanguagePreferenceController {
        return AppLanguagePreferenceController(context = (getTargetScope(scope).getInstance(Context::class.java)))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false because the class has no scope annotation.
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
