/*
 * Builds RateAppInteractor for the Toothpick injector by resolving its gateway and
 * feature-configuration dependencies from the scope it is given and passing them to the
 * package-private constructor.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.RateAppGatewayContract;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class RateAppInteractor__Factory implements Factory<RateAppInteractor> {

  @Override
  public RateAppInteractor createInstance(Scope scope) {
    // Both dependencies are looked up in the returned scope, which is the caller's own scope, so
    // the interactor receives whatever bindings that scope resolves to.
    Scope targetScope = getTargetScope(scope);
    RateAppGatewayContract rateAppGateway = targetScope.getInstance(RateAppGatewayContract.class);
    FeatureConfigurationGatewayApi firebase = targetScope.getInstance(FeatureConfigurationGatewayApi.class);
    return new RateAppInteractor(rateAppGateway, firebase
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
