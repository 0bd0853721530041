/*
 * Builds ProgramPlanInteractor for the Toothpick dependency-injection framework by looking up each
 * constructor dependency in the requesting scope. getTargetScope returns the scope it is given, so
 * creation is not redirected elsewhere, and every annotation flag reports false.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanSyncGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;
import com.torrodex.coach.domain.user.UserStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory creating {@link ProgramPlanInteractor} instances */
@SuppressWarnings("ALL")
public final class ProgramPlanInteractor__Factory implements Factory<ProgramPlanInteractor> {
  @Override
  public ProgramPlanInteractor createInstance(Scope scope) {
    // Dependencies are resolved from the scope returned here, which is the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    // Arguments follow the constructor's parameter order exactly, including
    // CoachingProgramInteractor before LocalProgramInteractor and the ErrorClassifierApi from
    // which the constructor builds its error helper.
    return new ProgramPlanInteractor(targetScope.getInstance(AnalyticsInteractor.class), targetScope.getInstance(UserStateInteractor.class), targetScope.getInstance(ProgramPlanSyncGatewayApi.class), targetScope.getInstance(ProgramPlanGatewayApi.class), targetScope.getInstance(ProgramGatewayApi.class), targetScope.getInstance(DistantActivityRepositoryApi.class), targetScope.getInstance(CoachingProgramInteractor.class), targetScope.getInstance(LocalProgramInteractor.class), targetScope.getInstance(PersonalizedCacheUpdater.class), targetScope.getInstance(CoachingNotificationInteractor.class), targetScope.getInstance(ErrorClassifierApi.class), targetScope.getInstance(SchedulersWrapper.class));
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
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
