/*
 * Toothpick factory for UserAccountInteractor. It resolves the data clearer, the user account
 * gateway, the auth gateway and the error classifier from the given scope, then passes them to the
 * constructor in that order.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class UserAccountInteractor__Factory
    implements
    Factory<com.torrodex.coach.domain.interactors.UserAccountInteractor> {

  @Override public UserAccountInteractor createInstance(Scope scope) {
    // A missing binding for any of the four types makes the lookup fail, so no partly built
    // interactor is returned.
    com.torrodex.coach.domain.user.UserDataClearer
        userDataCleaner =
        (com.torrodex.coach.domain.user.UserDataClearer)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.user.UserDataClearer.class);
    com.torrodex.coach.domain.gateways.UserAccountGatewayApi
        userAccountGateway =
        (com.torrodex.coach.domain.gateways.UserAccountGatewayApi)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.gateways.UserAccountGatewayApi.class);
    com.torrodex.coach.domain.gateways.AuthGatewayApi
        authGateway =
        (com.torrodex.coach.domain.gateways.AuthGatewayApi)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.gateways.AuthGatewayApi.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi
        errorClassifierApi =
        (com.torrodex.coach.domain.gateways.ErrorClassifierApi)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // A new interactor is built on each call; nothing here caches it.
    return new UserAccountInteractor(userDataCleaner
     , userAccountGateway
     , authGateway
     , errorClassifierApi
    );
  }

  /**
   * Dependencies are resolved in the scope passed in, so this factory's results depend on where
   * injection is requested.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so the interactor is unscoped: neither a singleton nor released with a
   * scope.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
