/*
 * Toothpick factory that builds a CoachingNotificationInteractor by resolving its four constructor
 * dependencies from the scope it is given. Every annotation flag returns false and getTargetScope
 * returns its argument unchanged. The factory itself keeps no instance, and each createInstance
 * call constructs a new object.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingNotificationInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.CoachingNotificationInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.CoachingNotificationInteractor createInstance(Scope scope) {
    // The lookups run in the caller's scope, because getTargetScope returns it unchanged. A
    // dependency with no binding fails here, before anything is constructed.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.CoachingNotificationGateway param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachingNotificationGateway.class);
    com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi param2 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param3 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.gateways.AuthGatewayApi param4 = targetScope.getInstance(com.torrodex.coach.domain.gateways.AuthGatewayApi.class);
    // The argument order must match the constructor: notification gateway, plan storage,
    // schedulers, auth gateway.
    return new com.torrodex.coach.domain.interactors.CoachingNotificationInteractor(param1, param2, param3, param4);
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
