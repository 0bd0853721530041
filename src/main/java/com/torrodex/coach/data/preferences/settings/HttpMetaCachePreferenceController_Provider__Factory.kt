/*
 * Toothpick factory for HttpMetaCachePreferenceController.Provider. It takes the controller from
 * the requesting scope and wraps it in a new Provider. With every annotation flag false, Toothpick
 * does not keep the provider as a singleton or bind it to a scope.
 */
package com.torrodex.coach.data.preferences.settings

import toothpick.Factory
import toothpick.Scope

public class `HttpMetaCachePreferenceController$Provider__Factory` : Factory<HttpMetaCachePreferenceController.Provider> {
  /**
   * Returns the scope it is given, so the controller comes from the same scope that asked for the
   * provider.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): HttpMetaCachePreferenceController.Provider {
    val targetScope = getTargetScope(scope)
    return HttpMetaCachePreferenceController.Provider(targetScope.getInstance(HttpMetaCachePreferenceController::class.java))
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
