/*
 * Builds a LocationComputedSource over the Source bound as "raw location source", together with
 * the SchedulersWrapper. Both are looked up in the requesting scope.
 */
package com.torrodex.coach.device.sources;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.tracking.source.Source;

import toothpick.Factory;
import toothpick.Scope;

public final class LocationComputedSource__Factory implements Factory<LocationComputedSource> {
  @Override
  public LocationComputedSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This reads "raw location source", not the "location source" that the distance and velocity
    // factories consume. Both are of type Source, so mixing the two names up would go unnoticed by
    // the compiler.
    Source rawLocationSource = targetScope.getInstance(Source.class, "raw location source");
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    return new LocationComputedSource(rawLocationSource, schedulersWrapper);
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
}
