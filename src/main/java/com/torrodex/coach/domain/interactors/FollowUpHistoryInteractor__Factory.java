package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FollowUpHistoryInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class FollowUpHistoryInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.HistoryGatewayApi param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.HistoryGatewayApi.class);
    return new com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor(param1);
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
