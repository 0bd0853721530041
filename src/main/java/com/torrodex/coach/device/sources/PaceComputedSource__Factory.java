/*
 * Produces a PaceComputedSource from the AbstractMeasureSource bound as "instant velocity source",
 * resolved in the requesting scope.
 */
package com.torrodex.coach.device.sources;

import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class PaceComputedSource__Factory implements Factory<PaceComputedSource> {
  @Override
  public PaceComputedSource createInstance(Scope scope) {
    // This is the same named input MaxVelocitySource__Factory reads. Whether both get one shared
    // velocity source depends on that binding's scoping.
    AbstractMeasureSource instantVelocitySource = getTargetScope(scope).getInstance(AbstractMeasureSource.class, "instant velocity source");
    return new PaceComputedSource(instantVelocitySource);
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
