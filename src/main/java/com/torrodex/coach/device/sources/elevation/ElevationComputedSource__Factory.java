/*
 * Builds an ElevationComputedSource for the Toothpick injector by pulling its two constructor
 * arguments, a named location Source and a SchedulersWrapper, from the scope it is given. All
 * lookups use that scope unchanged, and every annotation flag reports false, so the injector
 * treats the type as unscoped and not releasable.
 */
package com.torrodex.coach.device.sources.elevation;

import toothpick.Factory;
import toothpick.Scope;

public final class ElevationComputedSource__Factory implements Factory<ElevationComputedSource> {
  @Override
  public ElevationComputedSource createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // The qualifier "location source" selects a named binding, so an unnamed Source binding in the
    // scope does not satisfy this lookup.
    com.torrodex.coach.domain.tracking.source.Source _decathlonCoachDomainTrackingSourceSource = (com.torrodex.coach.domain.tracking.source.Source) scope1.getInstance(com.torrodex.coach.domain.tracking.source.Source.class, "location source");
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper _decathlonCoachDomainHelperSchedulersSchedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope1.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new ElevationComputedSource(_decathlonCoachDomainTrackingSourceSource, _decathlonCoachDomainHelperSchedulersSchedulersWrapper);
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
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
