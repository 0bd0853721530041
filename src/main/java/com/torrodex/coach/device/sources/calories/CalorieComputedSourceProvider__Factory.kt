/*
 * Builds CalorieComputedSource.Provider instances for the toothpick container by resolving the
 * source from the scope it is given.
 */
package com.torrodex.coach.device.sources.calories

import toothpick.Factory
import toothpick.Scope

class `CalorieComputedSource$Provider__Factory` : Factory<CalorieComputedSource.Provider> {
  override fun createInstance(scope: Scope): CalorieComputedSource.Provider {
    val targetScope = getTargetScope(scope);
    // The wrapped source is taken from the same scope that was passed in.
    val param1 = targetScope.getInstance(CalorieComputedSource::class.java)
    return CalorieComputedSource.Provider(param1)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Every annotation check returns false, so none of them marks this provider as scoped or
   * singleton.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope;
  }
}
