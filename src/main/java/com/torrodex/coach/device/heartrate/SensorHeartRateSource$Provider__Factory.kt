/*
 * Builds a `SensorHeartRateSource.Provider` for Toothpick by resolving a `SensorHeartRateSource`
 * from the scope it is given and wrapping it. Every annotation flag returns false, so this factory
 * adds no scoping, singleton or release handling.
 */
package com.torrodex.coach.device.heartrate

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
class `SensorHeartRateSource$Provider__Factory` : Factory<SensorHeartRateSource.Provider> {
  override fun createInstance(scope: Scope): SensorHeartRateSource.Provider {
    val instance: SensorHeartRateSource = getTargetScope(scope).getInstance(SensorHeartRateSource::class.java)
    return SensorHeartRateSource.Provider(
      instance
    )
  }

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  /**
   * Returns the incoming scope unchanged, so `createInstance` resolves the source from the
   * caller's own scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
