/*
 * Toothpick factory for TitleProcessorImplementation.Provider: it asks the scope passed in for a
 * TitleProcessorImplementation and wraps that instance, reporting none of the scope, singleton or
 * releasable annotations.
 */
package com.torrodex.coach.domain.activity.processing.coaching.title;

import toothpick.Factory;
import toothpick.Scope;

public final class TitleProcessorImplementation$Provider__Factory implements Factory<TitleProcessorImplementation.Provider> {
  @Override
  public TitleProcessorImplementation.Provider createInstance(Scope scope) {
    // getTargetScope returns the given scope unchanged, so the wrapped instance is resolved from
    // the caller's own scope.
    TitleProcessorImplementation targetInstance = getTargetScope(scope).getInstance(TitleProcessorImplementation.class);
    return new TitleProcessorImplementation.Provider(targetInstance);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
