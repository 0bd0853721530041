/*
 * Toothpick factory for TitleProcessorImplementation, which has no dependencies to resolve,
 * reporting none of the scope, singleton or releasable annotations.
 */
package com.torrodex.coach.domain.activity.processing.coaching.title;

import toothpick.Factory;
import toothpick.Scope;

public final class TitleProcessorImplementation__Factory implements Factory<TitleProcessorImplementation> {
  @Override
  public TitleProcessorImplementation createInstance(Scope scope) {
    // Each call builds a fresh instance; the factory itself keeps none.
    return new TitleProcessorImplementation();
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
