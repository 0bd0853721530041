/*
 * Toothpick factory that builds a FeatureConfigurationGateway.Provider by fetching the gateway
 * from the scope it is given and wrapping it. It reports no scope, singleton or releasable
 * annotations, so each createInstance call constructs a new Provider.
 */
package com.torrodex.coach.data.config

import toothpick.Factory
import toothpick.Scope

class `FeatureConfigurationGateway$Provider__Factory` : Factory<FeatureConfigurationGateway.Provider> {

  override fun createInstance(scope: Scope): FeatureConfigurationGateway.Provider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance<FeatureConfigurationGateway>(FeatureConfigurationGateway::class.java)
    return FeatureConfigurationGateway.Provider(param1)
  }

  /**
   * The incoming scope is returned unchanged, so the gateway is resolved where the Provider is
   * requested.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
