/*
 * Toothpick factory for TotalValueProcessorImplementation: it fetches a CoachingMilestoneSource
 * from the given scope and passes it to the constructor, reporting none of the scope, singleton or
 * releasable annotations.
 */
package com.torrodex.coach.domain.activity.processing.coaching.total;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;

import toothpick.Factory;
import toothpick.Scope;

public final class TotalValueProcessorImplementation__Factory implements Factory<TotalValueProcessorImplementation> {
  @Override
  public TotalValueProcessorImplementation createInstance(Scope scope) {
    // The milestone source comes from the same scope the factory was called with, since
    // getTargetScope returns it unchanged.
    CoachingMilestoneSource coachingMilestoneSource = getTargetScope(scope).getInstance(CoachingMilestoneSource.class);
    return new TotalValueProcessorImplementation(coachingMilestoneSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
