/*
 * Supplies Toothpick with a UserAccountGateway.Provider by resolving a UserAccountGateway from the
 * scope passed to createInstance and wrapping it. Every annotation query answers false, so the
 * Provider is bound to no scope, and each call builds a new one.
 */
package com.torrodex.coach.data.gateway;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of UserAccountGateway.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class UserAccountGateway$Provider__Factory implements Factory<UserAccountGateway.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public UserAccountGateway.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // If the scope cannot supply the gateway, the exception from getInstance propagates and no
    // Provider is built.
    com.torrodex.coach.data.gateway.UserAccountGateway it = scope$$.getInstance(com.torrodex.coach.data.gateway.UserAccountGateway.class);
    return new UserAccountGateway.Provider(it);
  }

  /**
   * Returning the scope unchanged makes createInstance resolve its dependency in the caller's own
   * scope.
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
