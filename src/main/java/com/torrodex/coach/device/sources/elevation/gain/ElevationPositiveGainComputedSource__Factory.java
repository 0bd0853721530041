/*
 * Supplies ElevationPositiveGainComputedSource instances to Toothpick. It resolves a named
 * location Source and a SchedulersWrapper from the requesting scope and passes them to the
 * constructor, the same inputs the negative-gain factory uses.
 */
package com.torrodex.coach.device.sources.elevation.gain;

import toothpick.Factory;
import toothpick.Scope;

public final class ElevationPositiveGainComputedSource__Factory implements Factory<ElevationPositiveGainComputedSource> {
  @Override
  public ElevationPositiveGainComputedSource createInstance(Scope scope) {
    // The target scope is the requesting scope itself, so the bindings visible there, including
    // those inherited from parent scopes, decide what is injected.
    Scope scope1 = getTargetScope(scope);
    com.torrodex.coach.domain.tracking.source.Source _decathlonCoachDomainTrackingSourceSource = (com.torrodex.coach.domain.tracking.source.Source) scope1.getInstance(com.torrodex.coach.domain.tracking.source.Source.class, "location source");
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper _decathlonCoachDomainHelperSchedulersSchedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope1.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new ElevationPositiveGainComputedSource(_decathlonCoachDomainTrackingSourceSource, _decathlonCoachDomainHelperSchedulersSchedulersWrapper);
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
    // With no singleton flag, two requests yield two distinct sources, each produced by its own
    // constructor call.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
