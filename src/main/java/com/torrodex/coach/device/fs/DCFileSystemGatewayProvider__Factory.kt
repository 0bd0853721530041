/*
 * Toothpick factory that builds DCFileSystemGateway.Provider by resolving the gateway from a
 * scope; every annotation flag is false, so no scoping or singleton handling applies.
 */
package com.torrodex.coach.device.fs

import toothpick.Factory
import toothpick.Scope

class `DCFileSystemGateway$Provider__Factory` : Factory<DCFileSystemGateway.Provider> {
  public override fun createInstance(scope: Scope): DCFileSystemGateway.Provider {
    // getTargetScope returns the passed scope unchanged, so the gateway is resolved from the
    // caller's scope.
    return DCFileSystemGateway.Provider((getTargetScope(scope)).getInstance<DCFileSystemGateway>(DCFileSystemGateway::class.java))
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
