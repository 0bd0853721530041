/*
 * Toothpick factory that creates a ProgramPlanUpdateInteractor. It resolves the six dependencies
 * from the given scope and passes them to the package-private constructor. The annotation flags
 * report no singleton, releasable or scope annotation, and getTargetScope keeps the scope it
 * receives, so the dependencies come from the requesting scope.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanSyncGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramPlanUpdateInteractor__Factory implements Factory<ProgramPlanUpdateInteractor> {
  @Override
  public ProgramPlanUpdateInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProgramPlanGatewayApi planStorage = targetScope.getInstance(ProgramPlanGatewayApi.class);
    ProgramPlanSyncGatewayApi syncGateway = targetScope.getInstance(ProgramPlanSyncGatewayApi.class);
    CoachingNotificationInteractor notificationProcessor = targetScope.getInstance(CoachingNotificationInteractor.class);
    PersonalizedCacheUpdater cacheUpdater = targetScope.getInstance(PersonalizedCacheUpdater.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    ErrorClassifierApi errorClassifierApi = targetScope.getInstance(ErrorClassifierApi.class);
    // Arguments follow the constructor's parameter order, which places the notification interactor
    // before the cache updater even though the two are resolved the other way round.
    return new ProgramPlanUpdateInteractor(planStorage, syncGateway, notificationProcessor, cacheUpdater, schedulers, errorClassifierApi);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
