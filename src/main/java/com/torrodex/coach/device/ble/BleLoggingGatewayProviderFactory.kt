/*
 * Builds BleLoggingGateway.Provider for Toothpick by resolving BleLoggingGateway from the scope it
 * is given and wrapping it. Every annotation flag returns false, so this factory does not declare
 * any singleton or scope binding.
 */
package com.torrodex.coach.device.ble

import toothpick.Factory
import toothpick.Scope

class `BleLoggingGateway$Provider__Factory` : Factory<BleLoggingGateway.Provider> {
  override fun createInstance(scope: Scope): BleLoggingGateway.Provider {
    return BleLoggingGateway.Provider(getTargetScope(scope).getInstance(BleLoggingGateway::class.java))
  }

  /**
   * Returns the caller's scope unchanged, so the gateway is looked up in whichever scope requested
   * the provider.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
