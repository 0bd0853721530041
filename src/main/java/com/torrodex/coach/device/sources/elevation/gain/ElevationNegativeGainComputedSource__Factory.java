/*
 * Wires up an ElevationNegativeGainComputedSource for Toothpick. It asks the incoming scope for
 * the Source bound under "location source" and for a SchedulersWrapper, then constructs the source
 * with them. The scope is used as given, and all five annotation checks answer false, so the type
 * is treated as unscoped and is never marked for release.
 */
package com.torrodex.coach.device.sources.elevation.gain;

import toothpick.Factory;
import toothpick.Scope;

public final class ElevationNegativeGainComputedSource__Factory implements Factory<ElevationNegativeGainComputedSource> {
  @Override
  public ElevationNegativeGainComputedSource createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // The name string must match the binding's name exactly, so renaming the binding without
    // changing this lookup leaves the dependency unresolved.
    com.torrodex.coach.domain.tracking.source.Source _decathlonCoachDomainTrackingSourceSource = (com.torrodex.coach.domain.tracking.source.Source) scope1.getInstance(com.torrodex.coach.domain.tracking.source.Source.class, "location source");
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper _decathlonCoachDomainHelperSchedulersSchedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope1.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new ElevationNegativeGainComputedSource(_decathlonCoachDomainTrackingSourceSource, _decathlonCoachDomainHelperSchedulersSchedulersWrapper);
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
