/*
 * Builds a MaxVelocitySource.Provider for Toothpick by getting the MaxVelocitySource instance from
 * the given scope and passing it to the Provider constructor.
 */
package com.torrodex.coach.device.sources

import toothpick.Factory
import toothpick.Scope

class `MaxVelocitySource$Provider__Factory` : Factory<MaxVelocitySource.Provider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): MaxVelocitySource.Provider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(MaxVelocitySource::class.java)
    return MaxVelocitySource.Provider(param1)
  }

  /**
   * Every annotation flag here returns false, so this factory declares no releasable, singleton or
   * scope binding for the Provider.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
