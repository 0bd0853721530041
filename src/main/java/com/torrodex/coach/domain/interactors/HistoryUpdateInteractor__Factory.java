/*
 * Resolves the history gateway, the scheduler wrapper and the error classifier from the requesting
 * scope and builds a HistoryUpdateInteractor from them, with no scope, singleton or releasable
 * rule attached.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for HistoryUpdateInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class HistoryUpdateInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.HistoryUpdateInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.HistoryUpdateInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Fetched in the constructor's order, so a new constructor parameter needs a matching lookup
    // here at the same position.
    com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param2 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // Goes on to the interactor's ErrorHandlingHelper, which turns a failed update into an INFO
    // error.
    com.torrodex.coach.domain.gateways.ErrorClassifierApi param3 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    return new com.torrodex.coach.domain.interactors.HistoryUpdateInteractor(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope passed in is the one used, as no annotation names another.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All five flags are false, so nothing ties the instance's life to a scope.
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
