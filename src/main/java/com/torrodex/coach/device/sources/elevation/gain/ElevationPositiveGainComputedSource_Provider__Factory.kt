/*
 * Toothpick factory that builds ElevationPositiveGainComputedSource.Provider by asking the scope
 * it is given for the source instance and wrapping it. It resolves in that same scope and reports
 * none of the singleton, releasable or scope annotations, so the container applies no special
 * caching or lifetime rules to the Provider.
 */
package com.torrodex.coach.device.sources.elevation.gain

import toothpick.Factory
import toothpick.Scope

class `ElevationPositiveGainComputedSource$Provider__Factory` : Factory<ElevationPositiveGainComputedSource.Provider> {

  override fun createInstance(scope: Scope): ElevationPositiveGainComputedSource.Provider {
    val targetScope = getTargetScope(scope)
    return ElevationPositiveGainComputedSource.Provider(targetScope.getInstance(ElevationPositiveGainComputedSource::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
