/*
 * Gives Toothpick a way to build ProgramPlanSyncGateway from four dependencies: the program plan
 * gateway API, StdManager, a DCDataObjectMapper and the schedulers wrapper. getTargetScope returns
 * its argument unchanged, so all four are looked up in the requesting scope. Every annotation flag
 * is false, so the factory declares no scope, singleton or releasable behaviour of its own.
 */
package com.torrodex.coach.data.local.coaching.plan;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramPlanSyncGateway__Factory implements Factory<ProgramPlanSyncGateway> {
  @Override
  public ProgramPlanSyncGateway createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi programPlanGatewayApi = scope_.getInstance(com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi.class);
    com.torrodex.coach.sportstrackingdata.StdManager stdManager = scope_.getInstance(com.torrodex.coach.sportstrackingdata.StdManager.class);
    com.torrodex.coach.data.local.linked.DCDataObjectMapper dataObjectMapper = scope_.getInstance(com.torrodex.coach.data.local.linked.DCDataObjectMapper.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = scope_.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The constructor order is API, StdManager, mapper, then schedulers. Every argument is passed
    // by position, so any change to that signature must be mirrored here.
    return new ProgramPlanSyncGateway(programPlanGatewayApi, stdManager, dataObjectMapper, schedulersWrapper);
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
}
