/*
 * Creates HeartRateRelativeComputedSource.Provider for Toothpick by resolving the source from the
 * given scope and wrapping it. All annotation checks return false, so the binding has no scope,
 * singleton or releasable behaviour.
 */
package com.torrodex.coach.device.sources

import toothpick.Factory
import toothpick.Scope

internal class `HeartRateRelativeComputedSource$Provider__Factory` : Factory<HeartRateRelativeComputedSource.Provider> {
  override fun createInstance(scope: Scope): HeartRateRelativeComputedSource.Provider {
    val param1 = getTargetScope(scope).getInstance(HeartRateRelativeComputedSource::class.java)
    return HeartRateRelativeComputedSource.Provider(param1)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  /**
   * The caller's scope is used unchanged for the lookup.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
