/*
 * Builds FirebaseConfig for Toothpick by taking BuildConfiguration and SportConfigReader from the
 * scope it is given. The false flags tell Toothpick that the class has no scope, singleton or
 * releasable annotation.
 */
package com.torrodex.coach.data.config.source

import com.torrodex.coach.domain.entities.BuildConfiguration
import toothpick.Factory
import toothpick.Scope

class `FirebaseConfig$$Factory` : Factory<FirebaseConfig> {

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun createInstance(scope: Scope): FirebaseConfig {
        // getTargetScope returns its argument unchanged, so this fails only if scope itself is
        // null.
        val targetScope = getTargetScope(scope)!!
        return FirebaseConfig(
          targetScope.getInstance(BuildConfiguration::class.java),
          targetScope.getInstance(SportConfigReader::class.java))

    }

    override fun hasScopeAnnotation(): Boolean {
        return false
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

}
