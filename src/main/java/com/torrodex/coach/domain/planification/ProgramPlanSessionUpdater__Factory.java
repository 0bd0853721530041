/*
 * Toothpick factory that builds a ProgramPlanSessionUpdater. It resolves the plan gateway, the
 * sync gateway and the schedulers wrapper from the given scope and passes them to the constructor
 * in that order. Every annotation flag returns false, so the factory requests no singleton, scope
 * or releasable handling.
 */
package com.torrodex.coach.domain.planification;

import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanSyncGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramPlanSessionUpdater__Factory implements Factory<ProgramPlanSessionUpdater> {
  @Override
  public ProgramPlanSessionUpdater createInstance(Scope scope) {
    // Dependencies are resolved from the same scope the caller passed in.
    Scope targetScope = getTargetScope(scope);
    ProgramPlanGatewayApi pProgramPlanGatewayApi = targetScope.getInstance(ProgramPlanGatewayApi.class);
    // The variable name says local, but the value is the ProgramPlanSyncGatewayApi instance,
    // passed as the second constructor argument.
    ProgramPlanSyncGatewayApi pProgramPlanLocalGatewayApi = targetScope.getInstance(ProgramPlanSyncGatewayApi.class);
    SchedulersWrapper pSchedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    ProgramPlanSessionUpdater programPlanSessionUpdater = new ProgramPlanSessionUpdater(pProgramPlanGatewayApi, pProgramPlanLocalGatewayApi, pSchedulersWrapper);
    return programPlanSessionUpdater;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * A false flag here means Toothpick has no annotation telling it to cache or release what this
   * factory creates.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
