/*
 * Resolves a NetworkGateway from the requesting scope and wraps it in a new
 * NetworkGateway.Provider on each createInstance call. Every annotation check answers false, so
 * the Provider is bound to no scope and is neither a singleton nor releasable.
 */
package com.torrodex.coach.device.network;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of NetworkGateway.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class NetworkGateway$Provider__Factory implements Factory<NetworkGateway.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public NetworkGateway.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The lookup goes through the caller's own scope, so whichever NetworkGateway that scope or
    // its parents bind is the one wrapped.
    com.torrodex.coach.device.network.NetworkGateway it = scope$$.getInstance(com.torrodex.coach.device.network.NetworkGateway.class);
    return new NetworkGateway.Provider(it);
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
