/*
 * Builds a BaseErrorClassifier from the DCErrorDescriptorFactoryApi found in the caller's scope.
 * Each call makes a new classifier, and the false flags declare no scope, singleton or releasable
 * binding.
 */
package com.torrodex.coach.domain.error.classifier;

import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactoryApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a BaseErrorClassifier from the error descriptor factory of the caller's scope.
 */
public final class BaseErrorClassifier__Factory implements Factory<BaseErrorClassifier> {
  @Override
  public BaseErrorClassifier createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The factory is asked for by its interface, so the implementation is whatever the scope binds
    // to DCErrorDescriptorFactoryApi.
    DCErrorDescriptorFactoryApi factory = targetScope.getInstance(DCErrorDescriptorFactoryApi.class);
    return new BaseErrorClassifier(factory);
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
