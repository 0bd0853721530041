/*
 * Builds an AverageHeartRateRelativeLastKmSource from two lookups in the given scope: a measure
 * source bound under the name "average hr for the last km source" and the UserProfileEntry
 * binding. The target scope is the input scope, and every annotation flag returns false.
 */
package com.torrodex.coach.device.sources.avg.km;

import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AverageHeartRateRelativeLastKmSource__Factory implements Factory<AverageHeartRateRelativeLastKmSource> {
  @Override
  public AverageHeartRateRelativeLastKmSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AbstractMeasureSource averageHrForLastKmSource = targetScope.getInstance(AbstractMeasureSource.class, "average hr for the last km source");
    // This dependency is resolved by class alone, with no name, unlike the measure source above,
    // so it needs an unnamed UserProfileEntry binding.
    UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
    return new AverageHeartRateRelativeLastKmSource(averageHrForLastKmSource, userProfileEntry);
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
