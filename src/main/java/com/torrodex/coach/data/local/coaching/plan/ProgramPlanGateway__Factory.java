/*
 * Builds a ProgramPlanGateway for Toothpick. createInstance fetches the app database, the
 * StdManager and the schedulers wrapper from the requesting scope and passes them straight to the
 * constructor. All five annotation checks answer false, so the factory declares no scope of its
 * own and no singleton or releasable behaviour.
 */
package com.torrodex.coach.data.local.coaching.plan;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramPlanGateway__Factory implements Factory<ProgramPlanGateway> {
  @Override
  public ProgramPlanGateway createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.data.local.AppDatabase appDatabase = scope_.getInstance(com.torrodex.coach.data.local.AppDatabase.class);
    com.torrodex.coach.sportstrackingdata.StdManager stdManager = scope_.getInstance(com.torrodex.coach.sportstrackingdata.StdManager.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = scope_.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // Arguments must stay in the constructor's parameter order. The three lookups above do not
    // depend on each other, so their order is free.
    return new ProgramPlanGateway(appDatabase, stdManager, schedulersWrapper);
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
