/*
 * Creates BluetoothGateway.Provider for toothpick by asking a scope for a BluetoothGateway and
 * wrapping it. Every annotation query returns false.
 */
package com.torrodex.coach.device.bluetooth

import toothpick.Factory
import toothpick.Scope

class `BluetoothGateway$Provider__Factory` : Factory<BluetoothGateway.Provider> {
  override fun createInstance(scope: Scope): BluetoothGateway.Provider {
    val instance = getTargetScope(scope).getInstance(BluetoothGateway::class.java)
    return BluetoothGateway.Provider(instance)
  }

  /**
   * Returns the given scope unchanged, so the gateway is resolved wherever the provider is
   * requested.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
