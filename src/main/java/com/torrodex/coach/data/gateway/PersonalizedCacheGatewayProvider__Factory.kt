/*
 * Builds PersonalizedCacheGateway.Provider for Toothpick by taking the gateway instance from the
 * scope it is given and passing it to the Provider constructor. The target scope is that same
 * scope, and every annotation check answers false.
 */
package com.torrodex.coach.data.gateway

import toothpick.Factory
import toothpick.Scope

public class `PersonalizedCacheGateway$Provider__Factory` : Factory<PersonalizedCacheGateway.Provider> {
  public override fun createInstance(scope: Scope):
      com.torrodex.coach.data.gateway.PersonalizedCacheGateway.Provider =
      PersonalizedCacheGateway.Provider(
      getTargetScope(scope).getInstance(com.torrodex.coach.data.gateway.PersonalizedCacheGateway::class.java))

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
