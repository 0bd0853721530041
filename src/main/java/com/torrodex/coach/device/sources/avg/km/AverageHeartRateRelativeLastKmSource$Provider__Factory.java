/*
 * Builds an AverageHeartRateRelativeLastKmSource.Provider around the source that the requesting
 * scope resolves. getTargetScope passes that scope through unchanged, so the wrapped source is
 * whatever it binds for that class.
 */
package com.torrodex.coach.device.sources.avg.km;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AverageHeartRateRelativeLastKmSource.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AverageHeartRateRelativeLastKmSource$Provider__Factory implements Factory<AverageHeartRateRelativeLastKmSource.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AverageHeartRateRelativeLastKmSource.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.device.sources.avg.km.AverageHeartRateRelativeLastKmSource it = scope$$.getInstance(com.torrodex.coach.device.sources.avg.km.AverageHeartRateRelativeLastKmSource.class);
    return new AverageHeartRateRelativeLastKmSource.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Because every flag is false, Toothpick does not scope this factory or keep its result as a
   * singleton. Each createInstance call makes a new Provider from a new lookup.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
