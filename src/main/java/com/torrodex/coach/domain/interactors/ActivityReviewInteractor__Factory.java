/*
 * Builds an ActivityReviewInteractor for Toothpick from five dependencies, each looked up by type
 * alone in the scope given to createInstance. The lookups run one after another, so a missing
 * binding is reported for the first absent type, and the results are passed to the constructor
 * positionally in the order fetched.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for ActivityReviewInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class ActivityReviewInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.ActivityReviewInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.ActivityReviewInteractor createInstance(Scope scope) {
    // getTargetScope hands back the caller's scope, so each lookup below searches that scope and
    // then its parents.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.boundaries.SingleActivityProvider param1 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class);
    com.torrodex.coach.domain.gateways.DCActivitySynchronizer param2 = targetScope.getInstance(com.torrodex.coach.domain.gateways.DCActivitySynchronizer.class);
    com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi param3 = targetScope.getInstance(com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi.class);
    com.torrodex.coach.domain.gateways.FilesApi param4 = targetScope.getInstance(com.torrodex.coach.domain.gateways.FilesApi.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi param5 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // Arguments are positional, so their order has to follow the constructor's parameter list.
    return new com.torrodex.coach.domain.interactors.ActivityReviewInteractor(param1, param2, param3, param4, param5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // With no scope annotation reported, Toothpick ties no instance to a particular scope and runs
    // createInstance on each unscoped request.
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
