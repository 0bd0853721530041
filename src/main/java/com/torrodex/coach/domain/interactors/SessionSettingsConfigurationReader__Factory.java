/*
 * Creates SessionSettingsConfigurationReader for Toothpick. It resolves the four dependencies from
 * the requesting scope and passes them in the order the constructor declares them.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.CurrentSportProvider;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.DashboardImageStateSaver;
import com.torrodex.coach.domain.gateways.ScreenLockStateSaver;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionSettingsConfigurationReader__Factory implements Factory<SessionSettingsConfigurationReader> {

  @Override
  public SessionSettingsConfigurationReader createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The order must match the constructor: dashboard image saver, screen lock saver, current
    // sport provider, sport gateway. All four types differ, so a swap here would fail to compile
    // rather than pass the wrong object.
    DashboardImageStateSaver param1 = targetScope.getInstance(DashboardImageStateSaver.class);
    ScreenLockStateSaver param2 = targetScope.getInstance(ScreenLockStateSaver.class);
    CurrentSportProvider param3 = targetScope.getInstance(CurrentSportProvider.class);
    DCSportGatewayApi param4 = targetScope.getInstance(DCSportGatewayApi.class);
    return new SessionSettingsConfigurationReader(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Each flag returns false, so the created reader is not marked singleton, releasable or
    // scoped.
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
