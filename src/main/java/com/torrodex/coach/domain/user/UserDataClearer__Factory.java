/*
 * Builds a UserDataClearer for Toothpick by looking up each of its seventeen constructor
 * dependencies in the scope and passing them in the constructor's parameter order. The lookups run
 * one after another before the constructor is called, so if any lookup throws, no UserDataClearer
 * is built. All annotation flags return false, so Toothpick treats the type as neither scoped nor
 * singleton.
 */
package com.torrodex.coach.domain.user;

import toothpick.Factory;
import toothpick.Scope;

public final class UserDataClearer__Factory implements Factory<UserDataClearer> {
  @Override
  @SuppressWarnings("unchecked")
  public UserDataClearer createInstance(Scope scope) {
    // The target scope is the given scope itself, so the dependencies resolve from whichever scope
    // requested the UserDataClearer.
    Scope targetScope = getTargetScope(scope);
    // Lookups follow the constructor's parameter order, not the order of UserDataClearer's fields.
    com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi localActivityRepositoryApi = (com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi) targetScope.getInstance(com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi.class);
    com.torrodex.coach.domain.gateways.UserGatewayApi userGatewayApi = (com.torrodex.coach.domain.gateways.UserGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    com.torrodex.coach.domain.gateways.WeightGatewayApi weightGatewayApi = (com.torrodex.coach.domain.gateways.WeightGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.WeightGatewayApi.class);
    // UserManager is a concrete class from this package, resolved the same way as the gateway
    // interfaces.
    com.torrodex.coach.domain.user.UserManager userManager = (com.torrodex.coach.domain.user.UserManager) targetScope.getInstance(com.torrodex.coach.domain.user.UserManager.class);
    com.torrodex.coach.domain.personalized.PersonalizedCacheController personalizedCacheController = (com.torrodex.coach.domain.personalized.PersonalizedCacheController) targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheController.class);
    com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader coachedActivityLoader = (com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader) targetScope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader.class);
    com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi programPlanGatewayApi = (com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi.class);
    // ProgramGatewayApi is fetched before CoachingHistoryGatewayApi because the constructor takes
    // programStorage ahead of coachingHistory.
    com.torrodex.coach.domain.gateways.ProgramGatewayApi programGatewayApi = (com.torrodex.coach.domain.gateways.ProgramGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.ProgramGatewayApi.class);
    com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi coachingHistoryGatewayApi = (com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi.class);
    com.torrodex.coach.domain.boundaries.SingleActivityProvider singleActivityProvider = (com.torrodex.coach.domain.boundaries.SingleActivityProvider) targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class);
    com.torrodex.coach.domain.gateways.PersonalizedSessionGateway personalizedSessionGateway = (com.torrodex.coach.domain.gateways.PersonalizedSessionGateway) targetScope.getInstance(com.torrodex.coach.domain.gateways.PersonalizedSessionGateway.class);
    // ProgramPlanInteractor is resolved here because clear uses it both to stop loading and to
    // reset its sync flag.
    com.torrodex.coach.domain.interactors.ProgramPlanInteractor programPlanInteractor = (com.torrodex.coach.domain.interactors.ProgramPlanInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.ProgramPlanInteractor.class);
    com.torrodex.coach.domain.gateways.CoachingNotificationGateway coachingNotificationGateway = (com.torrodex.coach.domain.gateways.CoachingNotificationGateway) targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachingNotificationGateway.class);
    // DCPreferredStatisticsFilter comes before StdApplicationDeviceSaver and the two favorites
    // types, matching the constructor's last four parameters.
    com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter dCPreferredStatisticsFilter = (com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter) targetScope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter.class);
    com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver stdApplicationDeviceSaver = (com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver) targetScope.getInstance(com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver.class);
    com.torrodex.coach.domain.gateways.FavoritesGatewayApi favoritesGatewayApi = (com.torrodex.coach.domain.gateways.FavoritesGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.FavoritesGatewayApi.class);
    com.torrodex.coach.domain.interactors.FavoritesInteractor favoritesInteractor = (com.torrodex.coach.domain.interactors.FavoritesInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.FavoritesInteractor.class);
    // All seventeen parameter types differ, so passing two of them in swapped positions would not
    // compile.
    return new UserDataClearer(localActivityRepositoryApi, userGatewayApi, weightGatewayApi, userManager, personalizedCacheController, coachedActivityLoader, programPlanGatewayApi, programGatewayApi, coachingHistoryGatewayApi, singleActivityProvider, personalizedSessionGateway, programPlanInteractor, coachingNotificationGateway, dCPreferredStatisticsFilter, stdApplicationDeviceSaver, favoritesGatewayApi, favoritesInteractor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged keeps the lookup in the requesting scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // hasReleasableAnnotation and the other flags below return false, so no releasable, scope or
    // singleton handling applies.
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
