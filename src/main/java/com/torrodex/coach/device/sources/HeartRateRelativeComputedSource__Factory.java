/*
 * Wires a HeartRateRelativeComputedSource from two named AbstractMeasureSource bindings, "duration
 * source" and "instant heart rate source", plus the UserProfileEntry. All three are resolved in
 * the requesting scope.
 */
package com.torrodex.coach.device.sources;

import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class HeartRateRelativeComputedSource__Factory implements Factory<HeartRateRelativeComputedSource> {
  @Override
  public HeartRateRelativeComputedSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both measure sources share the type AbstractMeasureSource, so only the names tell them
    // apart. Swapping the names or the first two constructor arguments would still compile but
    // would feed duration where heart rate is expected.
    AbstractMeasureSource durationSource = targetScope.getInstance(AbstractMeasureSource.class, "duration source");
    AbstractMeasureSource instantHeartRateSource = targetScope.getInstance(AbstractMeasureSource.class, "instant heart rate source");
    UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
    return new HeartRateRelativeComputedSource(durationSource, instantHeartRateSource, userProfileEntry);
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
