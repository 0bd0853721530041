/*
 * Builds UserGateway.Provider for Toothpick: createInstance looks up the UserGateway in the target
 * scope and wraps it in a new Provider. The factory reports no scope, singleton or releasable
 * annotation.
 */
package com.torrodex.coach.data.gateway

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the binary name of the target class plus "__Factory".
public class `UserGateway$Provider__Factory` : Factory<UserGateway.Provider> {
  public override fun createInstance(scope: Scope): UserGateway.Provider {
    val targetScope = getTargetScope(scope)
    return UserGateway.Provider(targetScope.getInstance(UserGateway::class.java))
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * The target scope is the scope passed in, so UserGateway is resolved where the Provider is
   * requested.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
