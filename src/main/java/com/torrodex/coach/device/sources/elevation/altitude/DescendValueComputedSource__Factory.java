/*
 * Creates DescendValueComputedSource objects for Toothpick from a location Source, looked up by
 * the name "location source", and a SchedulersWrapper, both taken from the requesting scope. No
 * scoping, singleton or release behavior is declared, since each flag method returns false.
 */
package com.torrodex.coach.device.sources.elevation.altitude;

import toothpick.Factory;
import toothpick.Scope;

public final class DescendValueComputedSource__Factory implements Factory<DescendValueComputedSource> {
  @Override
  public DescendValueComputedSource createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    com.torrodex.coach.domain.tracking.source.Source _decathlonCoachDomainTrackingSourceSource = (com.torrodex.coach.domain.tracking.source.Source) scope1.getInstance(com.torrodex.coach.domain.tracking.source.Source.class, "location source");
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper _decathlonCoachDomainHelperSchedulersSchedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope1.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // Both dependencies are resolved before construction, so a lookup that fails stops creation
    // before any DescendValueComputedSource exists.
    return new DescendValueComputedSource(_decathlonCoachDomainTrackingSourceSource, _decathlonCoachDomainHelperSchedulersSchedulersWrapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The factory does not redirect creation to another scope, so lookups start in the caller's
    // own scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
