/*
 * Supplies Toothpick with an AverageVelocityLastKmSource built from the "duration source" and
 * "distance source" bindings of the given scope. The scope is used unchanged, and all five
 * annotation flags report false.
 */
package com.torrodex.coach.device.sources.avg.km;

import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AverageVelocityLastKmSource__Factory implements Factory<AverageVelocityLastKmSource> {
  @Override
  public AverageVelocityLastKmSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AbstractMeasureSource durationSource = targetScope.getInstance(AbstractMeasureSource.class, "duration source");
    AbstractMeasureSource distanceSource = targetScope.getInstance(AbstractMeasureSource.class, "distance source");
    // Both arguments are AbstractMeasureSource, so this order (duration, then distance) is the
    // only thing that keeps them on the right constructor parameters.
    return new AverageVelocityLastKmSource(durationSource, distanceSource);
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
