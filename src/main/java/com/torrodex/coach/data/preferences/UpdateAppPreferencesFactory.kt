/*
 * Builds UpdateAppPreferences for Toothpick from the Context found in the scope it is handed.
 * Every annotation query answers false, and getTargetScope returns the given scope, so the Context
 * is resolved there rather than in another scope.
 */
package com.torrodex.coach.data.preferences

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `UpdateAppPreferences$$Factory` : Factory<UpdateAppPreferences> {
    override fun createInstance(scope: Scope): UpdateAppPreferences {
        return getTargetScope(scope).let { UpdateAppPreferences(it.getInstance(Context::class.java)) }
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(parentScope: Scope): Scope = parentScope
}
