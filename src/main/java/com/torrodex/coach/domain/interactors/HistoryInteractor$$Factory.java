/*
 * Toothpick factory that builds a HistoryInteractor by fetching its history gateway and error
 * classifier from the given scope. Each createInstance call constructs a new object, and every
 * annotation flag reports false.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.HistoryGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryInteractor$$Factory implements Factory<HistoryInteractor> {
  @Override public HistoryInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups use the scope returned by getTargetScope, which is the caller's own scope.
    HistoryGatewayApi repository = targetScope.getInstance(HistoryGatewayApi.class);
    ErrorClassifierApi errorClassifier = targetScope.getInstance(ErrorClassifierApi.class);
    return new HistoryInteractor(repository, errorClassifier);
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * The incoming scope is returned as is, so no other scope is searched for dependencies.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
