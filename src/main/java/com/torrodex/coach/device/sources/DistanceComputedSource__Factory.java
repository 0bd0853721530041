/*
 * Builds a DistanceComputedSource on top of the Source bound under the name "location source",
 * plus the SchedulersWrapper. Both are taken from the requesting scope.
 */
package com.torrodex.coach.device.sources;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.tracking.source.Source;

import toothpick.Factory;
import toothpick.Scope;

public final class DistanceComputedSource__Factory implements Factory<DistanceComputedSource> {
  @Override
  public DistanceComputedSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The name must match the binding text exactly. A plain Source lookup without it would ask the
    // container for a different, unnamed binding.
    Source locationSource = targetScope.getInstance(Source.class, "location source");
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    return new DistanceComputedSource(locationSource, schedulersWrapper);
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
