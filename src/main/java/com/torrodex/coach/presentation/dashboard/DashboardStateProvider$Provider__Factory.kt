/*
 * Toothpick factory that builds a DashboardStateProvider.Provider by asking the given scope for a
 * DashboardStateProvider and wrapping it; it reports no scope, singleton or releasable
 * annotations.
 */
package com.torrodex.coach.presentation.dashboard

import toothpick.Factory
import toothpick.Scope

class `DashboardStateProvider$Provider__Factory` : Factory<DashboardStateProvider.Provider> {
  override fun createInstance(scope: Scope): DashboardStateProvider.Provider {
    // The instance is resolved from the same scope passed in, because getTargetScope returns that
    // scope unchanged.
    val instance = getTargetScope(scope).getInstance(DashboardStateProvider::class.java)
    return DashboardStateProvider.Provider(instance)
  }

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
