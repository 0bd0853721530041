/*
 * Toothpick factory for HackModePreferenceController.Provider. It resolves the controller from the
 * requesting scope and wraps it in a new Provider. Every annotation flag returns false, so the
 * provider is unscoped and not a singleton.
 */
package com.torrodex.coach.data.preferences.settings

import toothpick.Factory
import toothpick.Scope

public class `HackModePreferenceController$Provider__Factory` : Factory<HackModePreferenceController.Provider> {
  /**
   * The scope is returned as is, so no parent scope is searched first.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): HackModePreferenceController.Provider {
    val targetScope = getTargetScope(scope)
    return HackModePreferenceController.Provider(targetScope.getInstance(HackModePreferenceController::class.java))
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
