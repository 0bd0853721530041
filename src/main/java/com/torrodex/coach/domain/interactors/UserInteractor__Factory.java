/*
 * Builds a UserInteractor for Toothpick from seven collaborators, all resolved in the scope passed
 * to createInstance: network, auth and user gateways, a UserPublisher and UserKeeper pair, an
 * error classifier and a crash-report gateway. getTargetScope returns that scope unchanged, and
 * all five annotation flags are false, so Toothpick adds no scoping, singleton or release
 * handling.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for UserInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class UserInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.UserInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.UserInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.NetworkGatewayApi param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.NetworkGatewayApi.class);
    com.torrodex.coach.domain.gateways.AuthGatewayApi param2 = targetScope.getInstance(com.torrodex.coach.domain.gateways.AuthGatewayApi.class);
    com.torrodex.coach.domain.gateways.UserGatewayApi param3 = targetScope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    // The publisher and keeper come from separate lookups; whether the interactor shares them with
    // other consumers depends only on how this scope binds those types.
    com.torrodex.coach.domain.user.UserPublisher param4 = targetScope.getInstance(com.torrodex.coach.domain.user.UserPublisher.class);
    com.torrodex.coach.domain.user.UserKeeper param5 = targetScope.getInstance(com.torrodex.coach.domain.user.UserKeeper.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi param6 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi param7 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    // Arguments follow the lookup order param1 to param7, which must match the constructor's
    // parameter order.
    return new com.torrodex.coach.domain.interactors.UserInteractor(param1, param2, param3, param4, param5, param6, param7);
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
