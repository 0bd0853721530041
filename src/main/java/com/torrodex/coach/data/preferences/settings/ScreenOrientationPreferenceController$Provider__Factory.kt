/*
 * Builds a ScreenOrientationPreferenceController.Provider for Toothpick. createInstance resolves a
 * ScreenOrientationPreferenceController from the given scope and wraps it. getTargetScope returns
 * that scope unchanged, and all five annotation checks answer false, so the provider is neither
 * scoped, singleton nor releasable.
 */
package com.torrodex.coach.data.preferences.settings

import toothpick.Factory
import toothpick.Scope

class `ScreenOrientationPreferenceController$Provider__Factory` : Factory<ScreenOrientationPreferenceController.Provider> {
  override fun createInstance(scope: Scope): ScreenOrientationPreferenceController.Provider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ScreenOrientationPreferenceController::class.java)
    return ScreenOrientationPreferenceController.Provider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
