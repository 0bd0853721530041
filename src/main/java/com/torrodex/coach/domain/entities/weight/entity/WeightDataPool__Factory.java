/*
 * Builds a WeightDataPool around a WeightDataPublisher taken from the caller's scope. A new pool
 * is created on each call, and the factory declares no scope, singleton or releasable binding.
 */
package com.torrodex.coach.domain.entities.weight.entity;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of WeightDataPool: builds it with its constructor's dependencies from the caller's scope.
 */
public final class WeightDataPool__Factory implements Factory<WeightDataPool> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public WeightDataPool createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The publisher is the pool's only constructor argument. WeightInteractor__Factory also asks
    // its scope for a publisher, so both rely on the same binding.
    com.torrodex.coach.domain.entities.weight.entity.WeightDataPublisher weightDataPublisher = scope$$.getInstance(com.torrodex.coach.domain.entities.weight.entity.WeightDataPublisher.class);
    return new WeightDataPool(weightDataPublisher);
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
