/*
 * Builds AscendSpeedComputedSource objects for the Toothpick injector from a Source resolved under
 * the name "location source" and a SchedulersWrapper, both taken from the scope passed in.
 */
package com.torrodex.coach.device.sources.elevation.speed;

import toothpick.Factory;
import toothpick.Scope;

public final class AscendSpeedComputedSource__Factory implements Factory<AscendSpeedComputedSource> {
  @Override
  public AscendSpeedComputedSource createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // Requesting the named binding rather than the plain Source type ties this source to whatever
    // the scope registers as the location source.
    com.torrodex.coach.domain.tracking.source.Source _decathlonCoachDomainTrackingSourceSource = (com.torrodex.coach.domain.tracking.source.Source) scope1.getInstance(com.torrodex.coach.domain.tracking.source.Source.class, "location source");
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper _decathlonCoachDomainHelperSchedulersSchedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope1.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new AscendSpeedComputedSource(_decathlonCoachDomainTrackingSourceSource, _decathlonCoachDomainHelperSchedulersSchedulersWrapper);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Having no scope annotation lets the injector create this type in any scope instead of one
    // fixed scope.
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
