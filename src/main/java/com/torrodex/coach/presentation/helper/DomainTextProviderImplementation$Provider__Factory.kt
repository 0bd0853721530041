/*
 * A Toothpick factory that builds DomainTextProviderImplementation.Provider by resolving the
 * implementation from the scope it is given and wrapping it.
 */
package com.torrodex.coach.presentation.helper

import toothpick.Factory
import toothpick.Scope

/** Factory for [DomainTextProviderImplementation.Provider]. */
public class `DomainTextProviderImplementation$Provider__Factory` : Factory<DomainTextProviderImplementation.Provider> {
  public override fun createInstance(scope: Scope): DomainTextProviderImplementation.Provider {
    val instance = getTargetScope(scope).getInstance(DomainTextProviderImplementation::class.java)
    return DomainTextProviderImplementation.Provider(instance)
  }

  /**
   * Lookups stay in the caller's own scope.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag here reports false, so Toothpick treats the Provider as neither scoped,
   * singleton nor releasable.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
