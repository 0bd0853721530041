/*
 * Builds a SingleActivityInteractor for Toothpick by looking up eleven collaborators in the
 * requesting scope and passing them to its constructor. createInstance first calls getTargetScope,
 * which returns the given scope unchanged, so every lookup runs against the caller's scope. All
 * five annotation flags return false, so Toothpick adds no scope, singleton or release handling to
 * the instances built here.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for SingleActivityInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class SingleActivityInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.SingleActivityInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.SingleActivityInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run one after another; if any getInstance call throws, the exception leaves
    // createInstance and no interactor is built.
    com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi param1 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi.class);
    com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi param2 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi.class);
    com.torrodex.coach.domain.boundaries.DCCurrentActivityFetcher param3 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.DCCurrentActivityFetcher.class);
    com.torrodex.coach.domain.activity.ActivityKeeper param4 = targetScope.getInstance(com.torrodex.coach.domain.activity.ActivityKeeper.class);
    com.torrodex.coach.domain.activity.ActivityPublisher param5 = targetScope.getInstance(com.torrodex.coach.domain.activity.ActivityPublisher.class);
    com.torrodex.coach.domain.gateways.SportResourcesGatewayApi param6 = targetScope.getInstance(com.torrodex.coach.domain.gateways.SportResourcesGatewayApi.class);
    // The DCSportGatewayApi lookup is named param11 but is the seventh argument, and the
    // constructor call below keeps it in that position, so the names do not give the argument
    // order.
    com.torrodex.coach.domain.gateways.DCSportGatewayApi param11 = targetScope.getInstance(com.torrodex.coach.domain.gateways.DCSportGatewayApi.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry param7 = targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater param8 = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi param9 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param10 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new com.torrodex.coach.domain.interactors.SingleActivityInteractor(param1, param2, param3, param4, param5, param6, param11, param7, param8, param9, param10);
  }

  /**
   * Returning the argument keeps resolution in the requesting scope rather than in a named one.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False means the interactor is not tied to one scope, so any scope that resolves it may
    // create it.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
