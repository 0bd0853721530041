package com.torrodex.coach.domain.dashboard.metrics;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for ValueTransformerHolder: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class ValueTransformerHolder__Factory implements Factory<com.torrodex.coach.domain.dashboard.metrics.ValueTransformerHolder> {
  @Override
  public com.torrodex.coach.domain.dashboard.metrics.ValueTransformerHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    return new com.torrodex.coach.domain.dashboard.metrics.ValueTransformerHolder();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
