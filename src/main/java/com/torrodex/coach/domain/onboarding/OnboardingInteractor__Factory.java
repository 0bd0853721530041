/*
 * Creates an OnboardingInteractor for the Toothpick injector. createInstance picks the target
 * scope, asks it for each of the seventeen constructor dependencies by class, and calls the
 * constructor with them in its declared order. The remaining methods report no scope, singleton or
 * releasable annotation, so Toothpick does not bind the interactor to a scope. One of the lookups
 * is MigrateGuestDataCommand, so building an interactor can also build that command and its own
 * dependencies from the same scope.
 */
package com.torrodex.coach.domain.onboarding;

@SuppressWarnings("ALL")
public final class OnboardingInteractor__Factory implements toothpick.Factory<OnboardingInteractor> {
  public OnboardingInteractor createInstance(toothpick.Scope scope) {
    // Every lookup below goes through this scope, so changing getTargetScope redirects all
    // seventeen at once.
    toothpick.Scope targetScope = getTargetScope(scope);
    // If the scope cannot provide a dependency, getInstance fails and the interactor is not built.
    com.torrodex.coach.domain.gateways.ActivityPeriodFetcher activityPeriodFetcher = (com.torrodex.coach.domain.gateways.ActivityPeriodFetcher)targetScope.getInstance(com.torrodex.coach.domain.gateways.ActivityPeriodFetcher.class);
    com.torrodex.coach.domain.gateways.UserGatewayApi userGatewayApi = (com.torrodex.coach.domain.gateways.UserGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    com.torrodex.coach.domain.gateways.UserAccountGatewayApi userAccountGatewayApi = (com.torrodex.coach.domain.gateways.UserAccountGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.UserAccountGatewayApi.class);
    // The local name authGateway differs in style from the others, but the lookup key is only the
    // class, AuthGatewayApi.
    com.torrodex.coach.domain.gateways.AuthGatewayApi authGateway = (com.torrodex.coach.domain.gateways.AuthGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.AuthGatewayApi.class);
    com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi favoriteSportsGatewayApi = (com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi.class);
    com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportKeeper favoriteSportsKeeper = (com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportKeeper)targetScope.getInstance(com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportKeeper.class);
    com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper measuresKeeper = (com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper)targetScope.getInstance(com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper.class);
    com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper authProcessingStateKeeper = (com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper)targetScope.getInstance(com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper.class);
    com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsKeeper agreementsKeeper = (com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsKeeper)targetScope.getInstance(com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsKeeper.class);
    com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsPublisher agreementsPublisher = (com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsPublisher)targetScope.getInstance(com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsPublisher.class);
    com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher authProcessingStatePublisher = (com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher)targetScope.getInstance(com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher.class);
    // MigrateGuestDataCommand also needs UserGatewayApi, FavoriteSportsGatewayApi and
    // UserDataClearer, which are requested here as well. Whether the interactor and the command
    // get the same instances depends on how the scope binds those types.
    com.torrodex.coach.domain.onboarding.MigrateGuestDataCommand migrateGuestDataCommand = (com.torrodex.coach.domain.onboarding.MigrateGuestDataCommand)targetScope.getInstance(com.torrodex.coach.domain.onboarding.MigrateGuestDataCommand.class);
    com.torrodex.coach.domain.user.UserDataClearer userDataClearer = (com.torrodex.coach.domain.user.UserDataClearer)targetScope.getInstance(com.torrodex.coach.domain.user.UserDataClearer.class);
    com.torrodex.coach.domain.realEntities.DeviceIdRetriever deviceIdRetriever = (com.torrodex.coach.domain.realEntities.DeviceIdRetriever)targetScope.getInstance(com.torrodex.coach.domain.realEntities.DeviceIdRetriever.class);
    com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi userAgreementsGatewayApi = (com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi.class);
    com.torrodex.coach.domain.interactors.UserAccountInteractor userAccountInteractor = (com.torrodex.coach.domain.interactors.UserAccountInteractor)targetScope.getInstance(com.torrodex.coach.domain.interactors.UserAccountInteractor.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifierApi = (com.torrodex.coach.domain.gateways.ErrorClassifierApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // All seventeen types differ, so a misordered argument list fails to compile rather than
    // wiring in the wrong object.
    return new OnboardingInteractor(activityPeriodFetcher, userGatewayApi, userAccountGatewayApi, authGateway, favoriteSportsGatewayApi, favoriteSportsKeeper, measuresKeeper, authProcessingStateKeeper, agreementsKeeper, agreementsPublisher, authProcessingStatePublisher, migrateGuestDataCommand, userDataClearer, deviceIdRetriever, userAgreementsGatewayApi, userAccountInteractor, errorClassifierApi);
  }

  /**
   * All five flags are false, so Toothpick treats the interactor as unscoped and not a singleton,
   * and makes a new one for each request that reaches this factory.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  /**
   * Returns the scope it was given, so dependencies come from whichever scope requested the
   * interactor.
   */
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
