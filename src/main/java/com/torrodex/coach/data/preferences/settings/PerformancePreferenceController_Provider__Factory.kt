/*
 * Builds a PerformancePreferenceController.Provider for Toothpick: createInstance asks the given
 * scope, which getTargetScope returns unchanged, for the controller and wraps it. Every annotation
 * check returns false, so this factory declares no scope, singleton or releasable behaviour for
 * the Provider.
 */
package com.torrodex.coach.data.preferences.settings

import toothpick.Factory
import toothpick.Scope

class `PerformancePreferenceController$Provider__Factory` : Factory<PerformancePreferenceController.Provider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): PerformancePreferenceController.Provider {
    val param1: PerformancePreferenceController = getTargetScope(scope).getInstance(PerformancePreferenceController::class.java)
    return PerformancePreferenceController.Provider(param1)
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
