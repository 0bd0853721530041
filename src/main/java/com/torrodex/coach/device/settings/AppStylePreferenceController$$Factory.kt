/*
 * Toothpick factory that creates an AppStylePreferenceController from the Context found in the
 * requesting scope. getTargetScope hands back that same scope. Every annotation flag reports
 * false, so the binding has no scope, singleton or releasable marking.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `AppStylePreferenceController$$Factory` : Factory<AppStylePreferenceController> {

    /**
     * Create the instance of the AppStylePreferenceController
     */
    override fun createInstance(scope: Scope): AppStylePreferenceController {
        return AppStylePreferenceController(context = (getTargetScope(scope).getInstance(Context::class.java)))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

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
