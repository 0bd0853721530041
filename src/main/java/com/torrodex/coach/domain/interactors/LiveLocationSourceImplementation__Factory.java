/*
 * Builds a LiveLocationSourceImplementation from the tracker, measure provider and scheduler
 * wrapper bound in the requesting scope, with no scope annotation on the class.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for LiveLocationSourceImplementation: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class LiveLocationSourceImplementation__Factory implements Factory<com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation> {
  @Override
  public com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The tracker's locations, filtered by the resumed flag, feed the segment buffer once start
    // runs.
    com.torrodex.coach.domain.tracking.DCTracker param1 = targetScope.getInstance(com.torrodex.coach.domain.tracking.DCTracker.class);
    // Supplies the DURATION measure that each kept location is stamped with.
    com.torrodex.coach.domain.activity.processing.measure.MeasureProvider param2 = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.measure.MeasureProvider.class);
    // Its async scheduler carries both the subscription and the handling of each location.
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param3 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // Every new instance has its own session holder, resumed flag and subscriptions, so start and
    // pause on one are not seen by another.
    return new com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope passed in is the one used.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False here and below: Toothpick keeps no instance for this factory.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
