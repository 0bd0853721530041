/*
 * Builds a LocationComputedSource.Provider for Toothpick by getting the LocationComputedSource
 * instance from the scope it is given and passing it to the Provider constructor.
 */
package com.torrodex.coach.device.sources

import toothpick.Factory
import toothpick.Scope

class `LocationComputedSource$Provider__Factory` : Factory<LocationComputedSource.Provider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): LocationComputedSource.Provider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(LocationComputedSource::class.java)
    return LocationComputedSource.Provider(param1)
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
