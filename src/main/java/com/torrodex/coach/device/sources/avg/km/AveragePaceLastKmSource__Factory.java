/*
 * Creates an AveragePaceLastKmSource from the single AbstractMeasureSource bound as "average
 * velocity for the last km source" in the scope passed in. getTargetScope returns that scope
 * unchanged, and all annotation flags are false.
 */
package com.torrodex.coach.device.sources.avg.km;

import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AveragePaceLastKmSource__Factory implements Factory<AveragePaceLastKmSource> {
  @Override
  public AveragePaceLastKmSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The name must match the binding exactly; an unnamed AbstractMeasureSource binding would not
    // satisfy this lookup.
    AbstractMeasureSource averageVelocityForLastKmSource = targetScope.getInstance(AbstractMeasureSource.class, "average velocity for the last km source");
    return new AveragePaceLastKmSource(averageVelocityForLastKmSource);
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
