/*
 * Toothpick factory for DeveloperOptionsPreferenceController.Provider. It fetches the controller
 * from the requesting scope and passes it to the Provider constructor. It reports no singleton,
 * scope or releasable annotation, so Toothpick treats it as unscoped.
 */
package com.torrodex.coach.data.preferences.settings

import toothpick.Factory
import toothpick.Scope

public class `DeveloperOptionsPreferenceController$Provider__Factory` : Factory<DeveloperOptionsPreferenceController.Provider> {
  /**
   * The target scope is the caller's own, so the controller is looked up in the scope that
   * requested the provider.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): DeveloperOptionsPreferenceController.Provider {
    val targetScope = getTargetScope(scope)
    return DeveloperOptionsPreferenceController.Provider(targetScope.getInstance(DeveloperOptionsPreferenceController::class.java))
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
