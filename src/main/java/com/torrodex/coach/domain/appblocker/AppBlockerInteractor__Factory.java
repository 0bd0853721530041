/*
 * Tells the Toothpick injector how to build an AppBlockerInteractor. createInstance resolves an
 * ErrorClassifierApi and a FeatureConfigurationGatewayApi from the given scope and passes them to
 * the constructor, and each flag method reports that no singleton, scope or releasable annotation
 * applies.
 */
package com.torrodex.coach.domain.appblocker;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class AppBlockerInteractor__Factory implements Factory<AppBlockerInteractor> {
  @Override
  public AppBlockerInteractor createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups use the caller's scope; the
    // lookups run in constructor parameter order.
    Scope targetScope = getTargetScope(scope);
    ErrorClassifierApi param1 = targetScope.getInstance(ErrorClassifierApi.class);
    FeatureConfigurationGatewayApi param2 = targetScope.getInstance(FeatureConfigurationGatewayApi.class);
    return new AppBlockerInteractor(param1, param2);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
