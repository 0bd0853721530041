/*
 * Wraps the RemoteMessageGateway found in the requesting scope in a fresh
 * RemoteMessageGateway.Provider each time one is asked for. Because all five flags return false,
 * Toothpick keeps the Provider in no scope and treats it as neither a singleton nor releasable.
 */
package com.torrodex.coach.device.notifications;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of RemoteMessageGateway.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class RemoteMessageGateway$Provider__Factory implements Factory<RemoteMessageGateway.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public RemoteMessageGateway.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.device.notifications.RemoteMessageGateway it = scope$$.getInstance(com.torrodex.coach.device.notifications.RemoteMessageGateway.class);
    return new RemoteMessageGateway.Provider(it);
  }

  /**
   * Handing back the given scope unchanged means the gateway is resolved from wherever the
   * Provider was requested.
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
