/*
 * Supplies the Toothpick injector with AscendValueComputedSource instances. It resolves the Source
 * bound under the name "location source" and a SchedulersWrapper from the requesting scope, then
 * passes both to the constructor in that order.
 */
package com.torrodex.coach.device.sources.elevation.altitude;

import toothpick.Factory;
import toothpick.Scope;

public final class AscendValueComputedSource__Factory implements Factory<AscendValueComputedSource> {
  @Override
  public AscendValueComputedSource createInstance(Scope scope) {
    // Because getTargetScope hands back its argument, the dependency lookups run in whichever
    // scope asked for the instance rather than in a dedicated one.
    Scope scope1 = getTargetScope(scope);
    com.torrodex.coach.domain.tracking.source.Source _decathlonCoachDomainTrackingSourceSource = (com.torrodex.coach.domain.tracking.source.Source) scope1.getInstance(com.torrodex.coach.domain.tracking.source.Source.class, "location source");
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper _decathlonCoachDomainHelperSchedulersSchedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope1.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new AscendValueComputedSource(_decathlonCoachDomainTrackingSourceSource, _decathlonCoachDomainHelperSchedulersSchedulersWrapper);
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
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Without a singleton flag the injector keeps no shared copy, so each resolution calls
    // createInstance again and builds a new object.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
