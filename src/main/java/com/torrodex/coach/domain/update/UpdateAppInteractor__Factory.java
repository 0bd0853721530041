/*
 * Builds an UpdateAppInteractor for Toothpick by fetching its three constructor dependencies from
 * the given scope and passing them in constructor order.
 */
package com.torrodex.coach.domain.update;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateAppInteractor__Factory implements Factory<UpdateAppInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public UpdateAppInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so every dependency is looked up in the
    // caller's scope.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifierApi = (com.torrodex.coach.domain.gateways.ErrorClassifierApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    com.torrodex.coach.domain.boundaries.UpdateAppGatewayApi updateAppGatewayApi = (com.torrodex.coach.domain.boundaries.UpdateAppGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.boundaries.UpdateAppGatewayApi.class);
    com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi featureConfigurationGatewayApi = (com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi.class);
    // The interactor's constructor is package-private, which this class can call because it shares
    // the package.
    return new UpdateAppInteractor(errorClassifierApi, updateAppGatewayApi, featureConfigurationGatewayApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // These flags all return false, so Toothpick treats the type as unscoped and not a singleton.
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
