/*
 * Toothpick factory that resolves the network gateway from the given scope and builds a new
 * ConnectionInteractor with it on every call. Every flag returns false and the target scope is the
 * one passed in.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ConnectionInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.ConnectionInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.ConnectionInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A missing NetworkGatewayApi binding fails here, before the interactor is built.
    com.torrodex.coach.domain.gateways.NetworkGatewayApi param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.NetworkGatewayApi.class);
    return new com.torrodex.coach.domain.interactors.ConnectionInteractor(param1);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
