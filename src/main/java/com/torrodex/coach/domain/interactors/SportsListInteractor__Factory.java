/*
 * Toothpick factory for SportsListInteractor. createInstance resolves all eight constructor
 * dependencies from the given scope and constructs a new interactor on each call. The scope used
 * is the one passed in, and the factory reports no singleton, scope or releasable annotation.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class SportsListInteractor__Factory implements Factory<SportsListInteractor> {
  @Override
  public SportsListInteractor createInstance(Scope scope) {
    // Each getInstance call needs its class to be resolvable from this scope. The personalized
    // cache gateway, feature configuration gateway and language interactor are resolved here even
    // though the interactor only passes them into its SportsEntryHelper.
    Scope toothpick_injectables_targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi gateway = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi.class);
    com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry topSportCache = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry.class);
    com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry favSportCache = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry.class);
    com.torrodex.coach.domain.gateways.SportResourcesGatewayApi sportResourcesGateway = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.SportResourcesGatewayApi.class);
    com.torrodex.coach.domain.gateways.DCSportGatewayApi dcSportGateway = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.DCSportGatewayApi.class);
    com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi featureConfigurationGateway = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi.class);
    com.torrodex.coach.domain.interactors.AppLanguageInteractor appLanguageInteractor = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulers = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // Arguments follow the constructor's parameter order, which differs from the field order in
    // the class: the two sport-info entries come right after the cache gateway, and the scheduler
    // wrapper comes last.
    com.torrodex.coach.domain.interactors.SportsListInteractor sportsListInteractor = new com.torrodex.coach.domain.interactors.SportsListInteractor(gateway, topSportCache, favSportCache, sportResourcesGateway, dcSportGateway, featureConfigurationGateway, appLanguageInteractor, schedulers);
    return sportsListInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation queries return false, so the created interactor is not marked singleton or
   * bound to a scope and may be built again on every injection.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
