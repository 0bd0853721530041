/*
 * A Toothpick factory that builds UserDataClearer. createInstance resolves each of the fifteen
 * constructor dependencies from the scope it is given and passes them to the constructor
 * positionally. Every annotation query returns false, so the class is treated as unscoped, not a
 * singleton and not releasable. Each createInstance call builds a new instance.
 */
package com.torrodex.coach.domain.realEntities;

import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader;
import com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter;
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi;
import com.torrodex.coach.domain.gateways.CoachingNotificationGateway;
import com.torrodex.coach.domain.gateways.PersonalizedSessionGateway;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver;
import com.torrodex.coach.domain.gateways.UserGatewayApi;
import com.torrodex.coach.domain.gateways.WeightGatewayApi;
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedCacheController;
import com.torrodex.coach.domain.user.UserManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UserDataClearer__Factory implements Factory<UserDataClearer> {

  @Override
  public UserDataClearer createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every dependency is looked up in the
    // caller's scope.
    Scope targetScope = getTargetScope(scope);

    // The lookups run in this sequence. If any one fails, the exception propagates out before the
    // constructor is called, and nothing is built.
    LocalActivityRepositoryApi activityStorage = targetScope.getInstance(com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi.class);

    UserGatewayApi userGateway = targetScope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);

    com.torrodex.coach.domain.gateways.WeightGatewayApi weightGateway = targetScope.getInstance(com.torrodex.coach.domain.gateways.WeightGatewayApi.class);

    UserManager userManager = targetScope.getInstance(com.torrodex.coach.domain.user.UserManager.class);

    com.torrodex.coach.domain.personalized.PersonalizedCacheController cacheController = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheController.class);

    com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader coachedActivityLoader = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader.class);

    ProgramPlanGatewayApi programPlanStorage = targetScope.getInstance(com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi.class);

    ProgramGatewayApi programStorage = targetScope.getInstance(com.torrodex.coach.domain.gateways.ProgramGatewayApi.class);

    CoachingHistoryGatewayApi coachingHistory = targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi.class);

    SingleActivityProvider singleActivityProvider = targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class);

    com.torrodex.coach.domain.gateways.PersonalizedSessionGateway personalizedSessionGateway = targetScope.getInstance(com.torrodex.coach.domain.gateways.PersonalizedSessionGateway.class);

    ProgramPlanInteractor programPlanInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ProgramPlanInteractor.class);

    CoachingNotificationGateway notificationGateway = targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachingNotificationGateway.class);

    DCPreferredStatisticsFilter statisticsFilter = targetScope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter.class);

    StdApplicationDeviceSaver stdApplicationDeviceSaver = targetScope.getInstance(com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver.class);

    // The arguments follow the constructor's parameter order, which puts programStorage before
    // coachingHistory. If a parameter is added or reordered there, this call must change with it.
    return new UserDataClearer(activityStorage, userGateway, weightGateway, userManager, cacheController, coachedActivityLoader, programPlanStorage, programStorage, coachingHistory, singleActivityProvider, personalizedSessionGateway, programPlanInteractor, notificationGateway, statisticsFilter, stdApplicationDeviceSaver);
  }

  /**
   * No scope annotation is present, so the instance is created in the scope that asked for it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the remaining flags all report false, so the injector neither caches the result as a
   * singleton nor marks it releasable.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
