/*
 * Toothpick factory that builds GpsSensorPreProcessingGateway.Provider by resolving the gateway in
 * the scope it is given and wrapping it. Every annotation flag is false, so each request yields a
 * new Provider with no singleton or releasable handling.
 */
package com.torrodex.coach.device.bluetooth

import toothpick.Factory
import toothpick.Scope

class `GpsSensorPreProcessingGateway$Provider__Factory` : Factory<GpsSensorPreProcessingGateway.Provider> {
  override fun createInstance(scope: Scope): GpsSensorPreProcessingGateway.Provider {
    // Because getTargetScope returns its argument, the gateway comes from the caller's own scope.
    val instance = getTargetScope(scope).getInstance(GpsSensorPreProcessingGateway::class.java)
    return GpsSensorPreProcessingGateway.Provider(instance)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
