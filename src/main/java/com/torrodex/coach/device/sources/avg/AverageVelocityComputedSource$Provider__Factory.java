/*
 * Builds an AverageVelocityComputedSource.Provider holding the source that the requesting scope
 * resolves. getTargetScope returns the scope it is given, so the lookup uses that scope's
 * bindings.
 */
package com.torrodex.coach.device.sources.avg;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AverageVelocityComputedSource.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AverageVelocityComputedSource$Provider__Factory implements Factory<AverageVelocityComputedSource.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AverageVelocityComputedSource.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.device.sources.avg.AverageVelocityComputedSource it = scope$$.getInstance(com.torrodex.coach.device.sources.avg.AverageVelocityComputedSource.class);
    return new AverageVelocityComputedSource.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so Toothpick applies no scoping and no singleton caching. Each
   * createInstance call returns a new Provider around a new lookup of the source.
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
