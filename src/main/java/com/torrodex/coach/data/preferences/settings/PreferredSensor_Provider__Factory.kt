/*
 * Builds a PreferredSensor.Provider for Toothpick: createInstance resolves PreferredSensor from
 * the given scope, which getTargetScope returns unchanged, and wraps it. All annotation checks
 * return false, so no scope, singleton or releasable behaviour is declared here.
 */
package com.torrodex.coach.data.preferences.settings

import toothpick.Factory
import toothpick.Scope

class `PreferredSensor$Provider__Factory` : Factory<PreferredSensor.Provider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): PreferredSensor.Provider {
    val param1: PreferredSensor = getTargetScope(scope).getInstance(PreferredSensor::class.java)
    return PreferredSensor.Provider(param1)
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
