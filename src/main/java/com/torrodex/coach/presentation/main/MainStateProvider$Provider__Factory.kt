/*
 * Toothpick factory that builds MainStateProvider.Provider by resolving MainStateProvider from the
 * scope it is given and wrapping it. Every annotation flag returns false, so the factory applies
 * no scope, singleton or releasable handling, and each call to createInstance builds a new
 * Provider.
 */
package com.torrodex.coach.presentation.main

import toothpick.Factory
import toothpick.Scope

public class `MainStateProvider$Provider__Factory` : Factory<MainStateProvider.Provider> {
  override public fun createInstance(scope: Scope): MainStateProvider.Provider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(MainStateProvider::class.java)
    return MainStateProvider.Provider(
        it = param1
        )
  }

  override public fun hasReleasableAnnotation(): Boolean = false

  override public fun hasScopeAnnotation(): Boolean = false

  override public fun hasSingletonAnnotation(): Boolean = false

  /**
   * Dependencies are resolved from the requesting scope itself, not from a parent scope.
   */
  override public fun getTargetScope(scope: Scope): Scope = scope

  override public fun hasProvidesSingletonAnnotation(): Boolean = false

  override public fun hasProvidesReleasableAnnotation(): Boolean = false
}
