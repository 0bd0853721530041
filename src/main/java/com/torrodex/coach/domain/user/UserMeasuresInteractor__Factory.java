/*
 * Builds a UserMeasuresInteractor for Toothpick from three dependencies resolved in the caller's
 * scope: a UserProfileEntry, a UserGatewayApi and an ErrorClassifierApi, passed in that order.
 */
package com.torrodex.coach.domain.user;

import toothpick.Factory;
import toothpick.Scope;

public final class UserMeasuresInteractor__Factory implements Factory<UserMeasuresInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public UserMeasuresInteractor createInstance(Scope scope) {
    // getTargetScope returns its argument, so targetScope is the requesting scope.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry userProfileEntry = (com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry) targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.domain.gateways.UserGatewayApi userGatewayApi = (com.torrodex.coach.domain.gateways.UserGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    // ErrorClassifierApi is the same type UpdateAppInteractor__Factory resolves to build
    // UpdateAppInteractor's ErrorHandlingHelper.
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifierApi = (com.torrodex.coach.domain.gateways.ErrorClassifierApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // The three arguments match the constructor's parameter order, and each lookup has already
    // completed by this line.
    return new UserMeasuresInteractor(userProfileEntry, userGatewayApi, errorClassifierApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five annotation flags return false, so no scoping or singleton handling applies.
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
