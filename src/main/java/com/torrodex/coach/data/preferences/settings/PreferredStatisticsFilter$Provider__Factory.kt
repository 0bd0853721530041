/*
 * Builds a PreferredStatisticsFilter.Provider for Toothpick. createInstance resolves a
 * PreferredStatisticsFilter from the scope it is handed and wraps it. getTargetScope returns that
 * same scope, and all five annotation checks answer false, so the provider is not tied to a scope,
 * kept as a singleton or marked releasable.
 */
package com.torrodex.coach.data.preferences.settings

import toothpick.Factory
import toothpick.Scope

class `PreferredStatisticsFilter$Provider__Factory` : Factory<PreferredStatisticsFilter.Provider> {
  override fun createInstance(scope: Scope): PreferredStatisticsFilter.Provider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(PreferredStatisticsFilter::class.java)
    return PreferredStatisticsFilter.Provider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
