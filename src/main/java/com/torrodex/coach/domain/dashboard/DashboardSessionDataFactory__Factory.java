/*
 * Toothpick factory for DashboardSessionDataFactory. createInstance resolves the user profile
 * entry, the program gateway and the plan update interactor from the given scope, in the
 * constructor's parameter order, and builds a new instance from them. getTargetScope returns the
 * passed scope unchanged. All annotation flags return false, which reports no singleton, scope,
 * releasable or provides annotation on the class.
 */
package com.torrodex.coach.domain.dashboard;

import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DashboardSessionDataFactory__Factory implements Factory<DashboardSessionDataFactory> {
  @Override
  public DashboardSessionDataFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry param1 = targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.domain.gateways.ProgramGatewayApi param2 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ProgramGatewayApi.class);
    com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor param3 = targetScope.getInstance(com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor.class);
    return new DashboardSessionDataFactory(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
