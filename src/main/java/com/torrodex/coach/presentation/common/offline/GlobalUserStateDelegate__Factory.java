/*
 * Builds a GlobalUserStateDelegate for the Toothpick injector. createInstance fetches a
 * UserStateInteractor and a CrashReportGatewayApi from the scope it is given and passes them to
 * the constructor in that order. All annotation flags are false and getTargetScope hands back the
 * same scope, so each call constructs a new delegate.
 */
package com.torrodex.coach.presentation.common.offline;

import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.user.UserStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class GlobalUserStateDelegate__Factory implements Factory<GlobalUserStateDelegate> {
  @Override
  public GlobalUserStateDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups use the caller's scope, so each type must be bound there or in a parent scope.
    UserStateInteractor userStateInteractor = targetScope.getInstance(UserStateInteractor.class);
    CrashReportGatewayApi crashReportGatewayApi = targetScope.getInstance(CrashReportGatewayApi.class);
    return new GlobalUserStateDelegate(
        userStateInteractor
        , crashReportGatewayApi
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
