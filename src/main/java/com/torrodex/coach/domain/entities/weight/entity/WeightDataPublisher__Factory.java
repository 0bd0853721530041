/*
 * Creates a WeightDataPublisher through its no-argument constructor, a new one on each call. No
 * annotation flag is set, so whether the pool and the interactor share one publisher rests on the
 * scope's binding.
 */
package com.torrodex.coach.domain.entities.weight.entity;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of WeightDataPublisher: builds it with its constructor's dependencies from the caller's scope.
 */
public final class WeightDataPublisher__Factory implements Factory<WeightDataPublisher> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public WeightDataPublisher createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);

    // Nothing is read from the scope, because the constructor takes no arguments.
    return new WeightDataPublisher();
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
