/*
 * Creates a HistoryGateway.Provider by resolving a HistoryGateway from the scope given to
 * createInstance and passing it to the constructor. With every annotation query false, the
 * Provider belongs to no scope, and each request returns a new one.
 */
package com.torrodex.coach.data.history;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of HistoryGateway.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class HistoryGateway$Provider__Factory implements Factory<HistoryGateway.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public HistoryGateway.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // An exception thrown while resolving the gateway propagates, so no Provider is returned.
    com.torrodex.coach.data.history.HistoryGateway it = scope$$.getInstance(com.torrodex.coach.data.history.HistoryGateway.class);
    return new HistoryGateway.Provider(it);
  }

  /**
   * Keeps resolution in the caller's scope.
   */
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
