/*
 * Creates FavoriteSportsGateway.Provider instances for Toothpick and fills each with a
 * FavoriteSportsGateway taken from the scope it is given. All annotation flags return false, so no
 * scope, singleton or releasable handling applies to the provider.
 */
package com.torrodex.coach.data.gateway

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the binary name of the target class plus "__Factory".
public class `FavoriteSportsGateway$Provider__Factory` : Factory<FavoriteSportsGateway.Provider> {
  public override fun createInstance(scope: Scope): FavoriteSportsGateway.Provider {
    val targetScope = getTargetScope(scope)
    return FavoriteSportsGateway.Provider(targetScope.getInstance(FavoriteSportsGateway::class.java))
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Returning the given scope unchanged means the gateway is resolved in whatever scope requested
   * the provider.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
