/*
 * Toothpick factory that asks the given scope for a CountdownPreferenceController and wraps it in
 * a new Provider. All five annotation flags are false, so Toothpick treats the provider as
 * unscoped and not a singleton.
 */
package com.torrodex.coach.data.preferences.settings

import toothpick.Factory
import toothpick.Scope

public class `CountdownPreferenceController$Provider__Factory` : Factory<CountdownPreferenceController.Provider> {
  /**
   * Returns the requesting scope unchanged, so the controller is resolved wherever the provider
   * was asked for.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): CountdownPreferenceController.Provider {
    val targetScope = getTargetScope(scope)
    return CountdownPreferenceController.Provider(targetScope.getInstance(CountdownPreferenceController::class.java))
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
