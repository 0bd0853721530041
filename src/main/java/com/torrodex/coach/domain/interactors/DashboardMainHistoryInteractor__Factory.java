/*
 * Toothpick factory that builds a DashboardMainHistoryInteractor by fetching each constructor
 * dependency from the given scope and passing them to the constructor in parameter order.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardMainHistoryInteractor__Factory implements Factory<DashboardMainHistoryInteractor> {
  @Override
  public DashboardMainHistoryInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every dependency is looked up in the scope
    // the caller passed.
    Scope targetScope = getTargetScope(scope);
    // One lookup per constructor parameter, in declaration order; results are typed Object and
    // cast back at the constructor call.
    Object param1 = targetScope.getInstance(com.torrodex.coach.domain.dashboard.DashboardMetaInteractor.class);
    Object param2 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi.class);
    Object param3 = targetScope.getInstance(com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater.class);
    Object param4 = targetScope.getInstance(com.torrodex.coach.domain.interactors.ProgramPlanInteractor.class);
    // The classifier is resolved only because the constructor builds its error helper from it.
    Object param5 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    Object param6 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // Arguments are positional, so a change to the constructor's parameter order must be mirrored
    // in these lookups and casts.
    return new DashboardMainHistoryInteractor(
      (com.torrodex.coach.domain.dashboard.DashboardMetaInteractor) param1,
      (com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi) param2,
      (com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater) param3,
      (com.torrodex.coach.domain.interactors.ProgramPlanInteractor) param4,
      (com.torrodex.coach.domain.gateways.ErrorClassifierApi) param5,
      (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) param6
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All five annotation flags report false, so the instance is not bound to a scope or kept as a
    // singleton by this factory.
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
