/*
 * Assembles an AverageVelocityComputedSource from two AbstractMeasureSource bindings, "duration
 * source" and "distance source", fetched by name from the scope Toothpick supplies. getTargetScope
 * hands that scope back as is, and every annotation flag returns false.
 */
package com.torrodex.coach.device.sources.avg;

import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AverageVelocityComputedSource__Factory implements Factory<AverageVelocityComputedSource> {
  @Override
  public AverageVelocityComputedSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AbstractMeasureSource durationSource = targetScope.getInstance(AbstractMeasureSource.class, "duration source");
    AbstractMeasureSource distanceSource = targetScope.getInstance(AbstractMeasureSource.class, "distance source");
    // Duration goes first and distance second; both have the same declared type, so reversing them
    // would still compile but would pass the wrong sources.
    return new AverageVelocityComputedSource(durationSource, distanceSource);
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
