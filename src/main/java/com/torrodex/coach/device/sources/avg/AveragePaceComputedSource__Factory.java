/*
 * Creates an AveragePaceComputedSource whose only dependency is the AbstractMeasureSource bound
 * under the name "average velocity source". The lookup runs in the scope passed in, because
 * getTargetScope returns it unchanged. All five annotation flags are false, and each
 * createInstance call constructs a new object.
 */
package com.torrodex.coach.device.sources.avg;

import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AveragePaceComputedSource__Factory implements Factory<AveragePaceComputedSource> {
  @Override
  public AveragePaceComputedSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The key is the class plus this exact name string, so the string must match the name used
    // when the source was bound.
    AbstractMeasureSource averageVelocitySource = targetScope.getInstance(AbstractMeasureSource.class, "average velocity source");
    return new AveragePaceComputedSource(averageVelocitySource);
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
