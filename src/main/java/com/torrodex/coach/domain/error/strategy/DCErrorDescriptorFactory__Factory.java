/*
 * Creates a DCErrorDescriptorFactory with an ErrorFormatHelper from the caller's scope. A new one
 * is made on each call, with no scope or singleton declared.
 */
package com.torrodex.coach.domain.error.strategy;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of DCErrorDescriptorFactory: builds it with its constructor's dependencies from the caller's scope.
 */
public final class DCErrorDescriptorFactory__Factory implements Factory<DCErrorDescriptorFactory> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public DCErrorDescriptorFactory createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // ErrorHandlingHelper does not use this factory. It builds its own DCErrorDescriptorFactory
    // with a new ErrorFormatHelper, so the helper it uses does not come from a scope.
    com.torrodex.coach.domain.error.strategy.ErrorFormatHelper formatHelper = scope$$.getInstance(com.torrodex.coach.domain.error.strategy.ErrorFormatHelper.class);
    return new DCErrorDescriptorFactory(formatHelper);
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
