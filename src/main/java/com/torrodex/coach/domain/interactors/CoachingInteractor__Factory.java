/*
 * Builds CoachingInteractor for Toothpick from eight lookups by type in the caller's scope, passed
 * positionally in constructor order. The last, ErrorClassifierApi, only seeds the interactor's
 * error helper. Because getTargetScope returns the given scope and every annotation flag is false,
 * the factory keeps no instance. CoachingInteractor.Provider's factory asks the scope for this
 * same type, so whether the provider and other users share one interactor depends on the binding.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for CoachingInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class CoachingInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.CoachingInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.CoachingInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway.class);
    com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi param2 = targetScope.getInstance(com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi.class);
    com.torrodex.coach.domain.gateways.ReviewGatewayApi param3 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ReviewGatewayApi.class);
    // ReviewStatsKeeper and ReviewStatsPublisher are separate lookups: the interactor writes stats
    // through the first and observes them through the second.
    com.torrodex.coach.domain.review.ReviewStatsKeeper param4 = targetScope.getInstance(com.torrodex.coach.domain.review.ReviewStatsKeeper.class);
    com.torrodex.coach.domain.review.ReviewStatsPublisher param5 = targetScope.getInstance(com.torrodex.coach.domain.review.ReviewStatsPublisher.class);
    com.torrodex.coach.domain.interactors.AppLanguageInteractor param6 = targetScope.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param7 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi param8 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // Arguments are positional, so their order has to track the constructor's eight parameters.
    return new com.torrodex.coach.domain.interactors.CoachingInteractor(param1, param2, param3, param4, param5, param6, param7, param8);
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
