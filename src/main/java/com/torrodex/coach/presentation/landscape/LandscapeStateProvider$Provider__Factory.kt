/*
 * Builds LandscapeStateProvider.Provider for Toothpick: it resolves a LandscapeStateProvider from
 * the given scope and wraps it in a new Provider. Every annotation check returns false, and the
 * target scope is the scope passed in, so the factory declares no scope, singleton or releasable
 * behaviour.
 */
package com.torrodex.coach.presentation.landscape

import toothpick.Factory
import toothpick.Scope

class `LandscapeStateProvider$Provider__Factory` : Factory<LandscapeStateProvider.Provider> {

  override fun createInstance(scope: Scope): LandscapeStateProvider.Provider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(LandscapeStateProvider::class.java) as LandscapeStateProvider
    return LandscapeStateProvider.Provider(
        param1)
  }

  /**
   * Resolves the dependency in the caller's own scope because no scope annotation applies.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
