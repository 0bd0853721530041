/*
 * Toothpick factory that creates a ProgramSettingsInteractor. It resolves the program and plan
 * gateways, the error classifier and the scheduler wrapper from the given scope and passes them to
 * the public constructor in its parameter order. The flags report no singleton, releasable or
 * scope annotation, and getTargetScope returns the scope it is handed.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramSettingsInteractor__Factory implements Factory<ProgramSettingsInteractor> {
  @Override
  public ProgramSettingsInteractor createInstance(Scope scope) {
    // Every dependency is looked up in this same scope.
    Scope targetScope = getTargetScope(scope);
    ProgramGatewayApi programStorage = targetScope.getInstance(ProgramGatewayApi.class);
    ProgramPlanGatewayApi planStorage = targetScope.getInstance(ProgramPlanGatewayApi.class);
    ErrorClassifierApi errorClassifierApi = targetScope.getInstance(ErrorClassifierApi.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    return new ProgramSettingsInteractor(programStorage, planStorage, errorClassifierApi, schedulers);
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
