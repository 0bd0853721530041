/*
 * Builds a UserManager for Toothpick from a UserGatewayApi and a PersonalizedCacheUpdater resolved
 * in the given scope, passed in that order.
 */
package com.torrodex.coach.domain.user;

import toothpick.Factory;
import toothpick.Scope;

public final class UserManager__Factory implements Factory<UserManager> {
  @Override
  @SuppressWarnings("unchecked")
  public UserManager createInstance(Scope scope) {
    // The scope passed in is used directly as the lookup scope.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.UserGatewayApi userGatewayApi = (com.torrodex.coach.domain.gateways.UserGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater personalizedCacheUpdater = (com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater) targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    // Both lookups finish before the constructor runs, so a failed lookup builds nothing.
    return new UserManager(userGatewayApi, personalizedCacheUpdater);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag here returns false, so the type is treated as unscoped and not a singleton.
   */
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
