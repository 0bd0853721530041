/*
 * Builds an AndroidLocationSource.Provider for Toothpick by resolving an AndroidLocationSource
 * from the given scope. It uses that scope unchanged and reports no scope, singleton or releasable
 * annotation.
 */
package com.torrodex.coach.device.position

import toothpick.Factory
import toothpick.Scope

class `AndroidLocationSource$Provider__Factory` : Factory<AndroidLocationSource.Provider> {
	override fun createInstance(scope: Scope): AndroidLocationSource.Provider {
		val targetScope = getTargetScope(scope)
		val param0 = targetScope.getInstance(AndroidLocationSource::class.java)
		// A new Provider wraps the resolved source on every call.
		return AndroidLocationSource.Provider(param0,)
	}
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}
	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}
	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}
	override fun hasReleasableAnnotation(): Boolean {
		return false
	}
	override fun hasScopeAnnotation(): Boolean {
		return false
	}
	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
