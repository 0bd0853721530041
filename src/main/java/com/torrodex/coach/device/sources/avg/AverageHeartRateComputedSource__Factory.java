/*
 * Builds an AverageHeartRateComputedSource for Toothpick. It looks up two named
 * AbstractMeasureSource bindings in the scope it is given and passes them to the constructor. The
 * target scope is the input scope unchanged, and all five annotation flags report false, so
 * Toothpick is told of no singleton, scope or releasable handling for this type.
 */
package com.torrodex.coach.device.sources.avg;

import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AverageHeartRateComputedSource__Factory implements Factory<AverageHeartRateComputedSource> {
  @Override
  public AverageHeartRateComputedSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AbstractMeasureSource durationSource = targetScope.getInstance(AbstractMeasureSource.class, "duration source");
    AbstractMeasureSource instantHeartRateSource = targetScope.getInstance(AbstractMeasureSource.class, "instant heart rate source");
    // Both arguments have the same type, so the compiler cannot catch a swap; the duration source
    // must stay first and the heart rate source second.
    return new AverageHeartRateComputedSource(durationSource, instantHeartRateSource);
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
