/*
 * Toothpick factory that builds an ActivitySkippableSource from the CoachingSessionEndSource in
 * the given scope. Each call creates a new instance, and all annotation flags return false.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivitySkippableSource__Factory implements Factory<ActivitySkippableSource> {
  @Override
  public ActivitySkippableSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the only dependency, and it is resolved from the caller's scope.
    CoachingSessionEndSource pCoachingSessionEndSource = targetScope.getInstance(CoachingSessionEndSource.class);
    ActivitySkippableSource activitySkippableSource = new ActivitySkippableSource(pCoachingSessionEndSource);
    return activitySkippableSource;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
