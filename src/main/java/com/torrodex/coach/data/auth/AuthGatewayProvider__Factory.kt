/*
 * Builds AuthGateway.Provider for Toothpick by getting an AuthGateway from the given scope and
 * passing it to the constructor.
 */
package com.torrodex.coach.data.auth

import toothpick.Factory
import toothpick.Scope

class `AuthGateway$Provider__Factory` : Factory<AuthGateway.Provider> {
  /**
   * Each annotation check returns false, marking the provider as neither scoped, singleton nor
   * releasable.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): AuthGateway.Provider {
    val target = getTargetScope(scope)
    val param1 = target.getInstance(AuthGateway::class.java)
    return AuthGateway.Provider(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
