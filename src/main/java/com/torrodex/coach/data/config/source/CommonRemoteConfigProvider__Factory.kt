/*
 * Builds CommonRemoteConfig.Provider instances for Toothpick by resolving CommonRemoteConfig from
 * the scope it is given and wrapping it.
 */
package com.torrodex.coach.data.config.source

import toothpick.Factory
import toothpick.Scope

class `CommonRemoteConfig$Provider__Factory` : Factory<CommonRemoteConfig.Provider> {
    override fun createInstance(scope: Scope): CommonRemoteConfig.Provider {
        // The target scope is the caller's scope unchanged, and every annotation query returns
        // false, so this factory declares no scoping or singleton caching.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(CommonRemoteConfig::class.java)
        return CommonRemoteConfig.Provider(param1)
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
