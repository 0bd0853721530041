/*
 * Wraps the AverageHeartRateLastKmSource that the calling scope resolves in a new Provider.
 * createInstance resolves the source through getTargetScope, which returns the caller's scope as
 * it is.
 */
package com.torrodex.coach.device.sources.avg.km;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AverageHeartRateLastKmSource.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AverageHeartRateLastKmSource$Provider__Factory implements Factory<AverageHeartRateLastKmSource.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AverageHeartRateLastKmSource.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.device.sources.avg.km.AverageHeartRateLastKmSource it = scope$$.getInstance(com.torrodex.coach.device.sources.avg.km.AverageHeartRateLastKmSource.class);
    return new AverageHeartRateLastKmSource.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The flags are all false, so Toothpick ties the factory to no scope and caches nothing. Every
   * call constructs a new Provider.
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
