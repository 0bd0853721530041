/*
 * Builds FirebaseConfig.Provider for Toothpick by resolving a FirebaseConfig from the given scope
 * and wrapping it. As in the FirebaseConfig factory, every annotation flag reports false.
 */
package com.torrodex.coach.data.config.source

import toothpick.Factory
import toothpick.Scope

class `FirebaseConfig$Provider$$Factory` : Factory<FirebaseConfig.Provider> {

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun createInstance(scope: Scope): FirebaseConfig.Provider {
        // The scope is used as it is, because getTargetScope returns it unchanged.
        return FirebaseConfig.Provider(
          getTargetScope(scope)!!.getInstance(FirebaseConfig::class.java))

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
