package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new instance per request. Arguments are resolved in constructor order: plan storage,
 * program storage, user profile, schedulers.
 */
@SuppressWarnings("ALL")
public final class CoachingNotificationTextsBoundaryImplementation__Factory implements Factory<com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation> {
  @Override
  public com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Order matters here: the constructor takes ProgramPlanGatewayApi before ProgramGatewayApi,
    // unlike the field declarations.
    com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi.class);
    com.torrodex.coach.domain.gateways.ProgramGatewayApi param2 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ProgramGatewayApi.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry param3 = targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param4 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation(param1, param2, param3, param4);
  }

  /**
   * All flags are false: no singleton caching and no scope binding.
   */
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
