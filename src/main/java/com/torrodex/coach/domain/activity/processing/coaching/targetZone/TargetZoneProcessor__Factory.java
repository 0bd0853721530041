/*
 * Toothpick factory that takes a MeasureProvider and a SchedulersWrapper from the scope and passes
 * them to the TargetZoneProcessor constructor, building a new processor on each createInstance
 * call.
 */
package com.torrodex.coach.domain.activity.processing.coaching.targetZone;

import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class TargetZoneProcessor__Factory implements Factory<TargetZoneProcessor> {
  @Override
  public TargetZoneProcessor createInstance(Scope scope) {
    // Both dependencies come from this one scope, which getTargetScope returns unchanged.
    Scope parentScope = getTargetScope(scope);
    com.torrodex.coach.domain.activity.processing.measure.MeasureProvider measureProvider = parentScope.getInstance(com.torrodex.coach.domain.activity.processing.measure.MeasureProvider.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulers = parentScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    TargetZoneProcessor targetInstance = new TargetZoneProcessor(measureProvider, schedulers);
    return targetInstance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // No singleton, scope or releasable annotation is declared; every flag returns false.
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
