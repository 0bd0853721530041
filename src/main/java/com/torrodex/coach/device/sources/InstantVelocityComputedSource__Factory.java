/*
 * Creates an InstantVelocityComputedSource from the Source named "location source" and the
 * SchedulersWrapper. These are the same inputs DistanceComputedSource__Factory uses.
 */
package com.torrodex.coach.device.sources;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.tracking.source.Source;

import toothpick.Factory;
import toothpick.Scope;

public final class InstantVelocityComputedSource__Factory implements Factory<InstantVelocityComputedSource> {
  @Override
  public InstantVelocityComputedSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whether the velocity and distance sources share one location stream or get separate ones
    // depends on how this named binding is scoped, not on this factory.
    Source locationSource = targetScope.getInstance(Source.class, "location source");
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    return new InstantVelocityComputedSource(locationSource, schedulersWrapper);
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
