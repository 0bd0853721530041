/*
 * Toothpick factory for the nested Provider of DistantActivityRepository. It resolves the
 * repository from the requesting scope and wraps it in a new Provider on each call. All five
 * annotation queries answer false, so no scope or singleton reuse is declared for the Provider.
 */
package com.torrodex.coach.data.distant;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of DistantActivityRepository.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class DistantActivityRepository$Provider__Factory implements Factory<DistantActivityRepository.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public DistantActivityRepository.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The repository comes from the same scope the caller passed, since getTargetScope returns it
    // as is; the Provider receives that instance directly.
    com.torrodex.coach.data.distant.DistantActivityRepository repository = scope$$.getInstance(com.torrodex.coach.data.distant.DistantActivityRepository.class);
    return new DistantActivityRepository.Provider(repository);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
