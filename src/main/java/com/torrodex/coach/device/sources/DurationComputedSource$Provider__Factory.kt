/*
 * Builds DurationComputedSource.Provider for Toothpick by fetching a DurationComputedSource from
 * the scope it is given and wrapping it. Every annotation query returns false, so no scope,
 * singleton or releasable binding is declared.
 */
package com.torrodex.coach.device.sources

import toothpick.Factory
import toothpick.Scope

internal class `DurationComputedSource$Provider__Factory` : Factory<DurationComputedSource.Provider> {
  override fun createInstance(scope: Scope): DurationComputedSource.Provider {
    val param1 = getTargetScope(scope).getInstance(DurationComputedSource::class.java)
    return DurationComputedSource.Provider(param1)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  /**
   * Returns the caller's scope, so the source is resolved wherever the provider is requested.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
