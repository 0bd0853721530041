/*
 * Wraps the InstantVelocityComputedSource that the requesting scope resolves in a new Provider.
 * getTargetScope hands back that same scope, so the source comes from its bindings and not from a
 * fixed scope.
 */
package com.torrodex.coach.device.sources;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of InstantVelocityComputedSource.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class InstantVelocityComputedSource$Provider__Factory implements Factory<InstantVelocityComputedSource.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public InstantVelocityComputedSource.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.device.sources.InstantVelocityComputedSource instance = scope$$.getInstance(com.torrodex.coach.device.sources.InstantVelocityComputedSource.class);
    return new InstantVelocityComputedSource.Provider(instance);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so Toothpick neither scopes nor caches the Provider. Each createInstance
   * call wraps the result of a new lookup of the source.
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
