/*
 * Toothpick factory that builds GpxLoggingGateway.Provider by resolving the gateway from the scope
 * it is given.
 */
package com.torrodex.coach.device.gpx

import toothpick.Factory
import toothpick.Scope

class `GpxLoggingGateway$Provider__Factory` : Factory<GpxLoggingGateway.Provider> {

  override fun createInstance(scope: Scope): GpxLoggingGateway.Provider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GpxLoggingGateway::class.java)
    return GpxLoggingGateway.Provider(param1)
  }

  /**
   * Resolution happens in the caller's scope itself.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags report false, so Toothpick treats the provider as unscoped, not
   * singleton and not releasable.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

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
}
