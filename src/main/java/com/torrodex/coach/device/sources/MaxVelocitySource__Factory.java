/*
 * Produces a MaxVelocitySource fed by the AbstractMeasureSource bound under "instant velocity
 * source" in the requesting scope.
 */
package com.torrodex.coach.device.sources;

import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class MaxVelocitySource__Factory implements Factory<MaxVelocitySource> {
  @Override
  public MaxVelocitySource createInstance(Scope scope) {
    // One named lookup is enough, so the target scope is used inline. A mistyped name asks the
    // container for a different binding than intended.
    AbstractMeasureSource instantVelocitySource = getTargetScope(scope).getInstance(AbstractMeasureSource.class, "instant velocity source");
    return new MaxVelocitySource(instantVelocitySource);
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
