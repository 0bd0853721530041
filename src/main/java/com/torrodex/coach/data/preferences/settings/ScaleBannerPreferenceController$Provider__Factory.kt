/*
 * Builds a ScaleBannerPreferenceController.Provider for Toothpick. createInstance asks the given
 * scope for a ScaleBannerPreferenceController and wraps it. getTargetScope passes that scope
 * through unchanged, and every annotation query returns false, so the provider is neither scoped,
 * singleton nor releasable.
 */
package com.torrodex.coach.data.preferences.settings

import toothpick.Factory
import toothpick.Scope

class `ScaleBannerPreferenceController$Provider__Factory` : Factory<ScaleBannerPreferenceController.Provider> {
  override fun createInstance(scope: Scope): ScaleBannerPreferenceController.Provider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ScaleBannerPreferenceController::class.java)
    return ScaleBannerPreferenceController.Provider(param1)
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
