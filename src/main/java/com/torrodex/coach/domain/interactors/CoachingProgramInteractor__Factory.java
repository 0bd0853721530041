/*
 * Toothpick factory that builds a CoachingProgramInteractor from five dependencies resolved in the
 * given scope. The classifier it resolves is not stored as is: the interactor uses it to build its
 * own error helpers. Every flag returns false and getTargetScope returns its argument, so each
 * call constructs a new interactor with an empty program cache.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingProgramInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.CoachingProgramInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.CoachingProgramInteractor createInstance(Scope scope) {
    // All lookups use the caller's scope unchanged, and a missing binding fails before
    // construction.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway.class);
    com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi param2 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi.class);
    com.torrodex.coach.domain.interactors.AppLanguageInteractor param3 = targetScope.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi param4 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param5 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The order must match the constructor: fetcher, plan storage, language interactor,
    // classifier, schedulers.
    return new com.torrodex.coach.domain.interactors.CoachingProgramInteractor(param1, param2, param3, param4, param5);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
