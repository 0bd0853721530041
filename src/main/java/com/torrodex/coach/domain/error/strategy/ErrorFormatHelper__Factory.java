/*
 * Creates an ErrorFormatHelper through its no-argument constructor, one per call, and declares no
 * scope, singleton or releasable binding.
 */
package com.torrodex.coach.domain.error.strategy;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of ErrorFormatHelper: builds it with its constructor's dependencies from the caller's scope.
 */
public final class ErrorFormatHelper__Factory implements Factory<ErrorFormatHelper> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public ErrorFormatHelper createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);

    // ErrorHandlingHelper makes its own instance with the same constructor, so its helper and the
    // ones from this factory are separate objects.
    return new ErrorFormatHelper();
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
