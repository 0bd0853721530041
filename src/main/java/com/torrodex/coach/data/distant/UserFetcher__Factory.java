/*
 * Supplies UserFetcher to the Toothpick injector, resolving a StdManager, an AuthGatewayApi and a
 * FavoriteSportConverter from the requesting scope. When the converter has no other binding, its
 * own factory builds it from a DCDataObjectMapper and a BuildConfiguration, so resolving a
 * UserFetcher pulls those in too.
 */
package com.torrodex.coach.data.distant;

import com.torrodex.coach.data.converter.user.FavoriteSportConverter;
import com.torrodex.coach.domain.gateways.AuthGatewayApi;
import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UserFetcher__Factory implements Factory<UserFetcher> {
  @Override
  public UserFetcher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    StdManager stdManager = targetScope.getInstance(StdManager.class);
    AuthGatewayApi authGatewayApi = targetScope.getInstance(AuthGatewayApi.class);
    // The lookup order follows the constructor parameters, and a missing binding for any of the
    // three stops construction.
    FavoriteSportConverter favoriteSportConverter = targetScope.getInstance(FavoriteSportConverter.class);
    UserFetcher userFetcher = new UserFetcher(stdManager, authGatewayApi, favoriteSportConverter);
    return userFetcher;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
