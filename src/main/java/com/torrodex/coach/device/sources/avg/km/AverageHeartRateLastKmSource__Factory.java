/*
 * Creates an AverageHeartRateLastKmSource by fetching three named AbstractMeasureSource bindings
 * (duration, distance and instant heart rate) from the given scope and passing them positionally
 * to its constructor. The scope is used without change, and all annotation flags are false.
 */
package com.torrodex.coach.device.sources.avg.km;

import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AverageHeartRateLastKmSource__Factory implements Factory<AverageHeartRateLastKmSource> {
  @Override
  public AverageHeartRateLastKmSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // These names are the same ones the other measure-source builders use, so each of them
    // resolves to whatever object is bound under that name in this scope.
    AbstractMeasureSource durationSource = targetScope.getInstance(AbstractMeasureSource.class, "duration source");
    AbstractMeasureSource distanceSource = targetScope.getInstance(AbstractMeasureSource.class, "distance source");
    AbstractMeasureSource instantHeartRateSource = targetScope.getInstance(AbstractMeasureSource.class, "instant heart rate source");
    // All three arguments have one type, so only this order ties each one to its constructor
    // parameter.
    return new AverageHeartRateLastKmSource(durationSource, distanceSource, instantHeartRateSource);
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
