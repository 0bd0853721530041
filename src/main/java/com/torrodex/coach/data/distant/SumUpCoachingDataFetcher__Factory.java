/*
 * Supplies SumUpCoachingDataFetcher to the Toothpick injector, resolving a StdManager and a
 * CoachingApiManager from the requesting scope and passing them to the constructor. Every flag
 * method returns false, so the fetcher is unscoped, uncached and not releasable.
 */
package com.torrodex.coach.data.distant;

import com.torrodex.coach.coaching.CoachingApiManager;
import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SumUpCoachingDataFetcher__Factory implements Factory<SumUpCoachingDataFetcher> {
  @Override
  public SumUpCoachingDataFetcher createInstance(Scope scope) {
    // The target scope is the caller's own scope, so the lookups reach parent scopes only through
    // Toothpick's normal resolution.
    Scope targetScope = getTargetScope(scope);
    StdManager stdManager = targetScope.getInstance(StdManager.class);
    CoachingApiManager coachingApiManager = targetScope.getInstance(CoachingApiManager.class);
    SumUpCoachingDataFetcher sumUpCoachingDataFetcher = new SumUpCoachingDataFetcher(stdManager, coachingApiManager);
    return sumUpCoachingDataFetcher;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
