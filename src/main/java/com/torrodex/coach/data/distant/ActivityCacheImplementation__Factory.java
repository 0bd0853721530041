/*
 * Supplies ActivityCacheImplementation to the Toothpick injector, handing it a
 * StatisticsDateHelper resolved from the requesting scope.
 */
package com.torrodex.coach.data.distant;

import com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ActivityCacheImplementation__Factory implements Factory<ActivityCacheImplementation> {
  @Override
  public ActivityCacheImplementation createInstance(Scope scope) {
    // Because getTargetScope returns its argument unchanged, the helper comes from the same scope,
    // or its parents, that requested the cache.
    Scope targetScope = getTargetScope(scope);
    StatisticsDateHelper statisticsDateHelper = targetScope.getInstance(StatisticsDateHelper.class);
    ActivityCacheImplementation activityCacheImplementation = new ActivityCacheImplementation(statisticsDateHelper);
    return activityCacheImplementation;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With no singleton marking reported, each request builds a separate ActivityCacheImplementation
   * rather than reusing one.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
