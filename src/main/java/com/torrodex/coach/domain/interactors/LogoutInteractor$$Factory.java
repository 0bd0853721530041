/*
 * Toothpick factory that builds a LogoutInteractor from three dependencies found in the given
 * scope: the user data clearer, the auth gateway and the error classifier. getTargetScope returns
 * the scope unchanged, so every lookup runs there, and each createInstance call constructs a new
 * interactor.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.AuthGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.realEntities.UserDataClearer;

import toothpick.Factory;
import toothpick.Scope;

public final class LogoutInteractor$$Factory implements Factory<LogoutInteractor> {
  @Override public LogoutInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserDataClearer userDataClearer = targetScope.getInstance(UserDataClearer.class);
    AuthGatewayApi authGateway = targetScope.getInstance(AuthGatewayApi.class);
    ErrorClassifierApi errorClassifier = targetScope.getInstance(ErrorClassifierApi.class);
    // The argument order must match the constructor: the clearer, then the auth gateway, then the
    // classifier.
    return new LogoutInteractor(userDataClearer, authGateway, errorClassifier);
  }

  /**
   * All flags are false, so the class is unscoped and not kept as a singleton.
   */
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

  /**
   * Returning the incoming scope means no parent or annotated scope is chosen for the lookups.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
