/*
 * Builds a ForceActivityStopSource for Toothpick from the CoachingSessionEndSource found in the
 * requesting scope.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;

import toothpick.Factory;
import toothpick.Scope;

public final class ForceActivityStopSource__Factory implements Factory<ForceActivityStopSource> {
  @Override
  public ForceActivityStopSource createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the dependency is looked up where the request
    // came from.
    Scope parentScope = getTargetScope(scope);
    CoachingSessionEndSource coachingSessionEndSource = parentScope.getInstance(CoachingSessionEndSource.class);
    return new ForceActivityStopSource(coachingSessionEndSource);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // No annotation flag is set, so the product is neither scoped, singleton nor releasable.
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
