/*
 * Supplies SaveMeasuresCommand instances to Toothpick. createInstance fetches the five constructor
 * dependencies from the scope by class and calls the package-private constructor, and the flag
 * methods declare no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.domain.onboarding;

@SuppressWarnings("ALL")
public final class SaveMeasuresCommand__Factory implements toothpick.Factory<SaveMeasuresCommand> {
  public SaveMeasuresCommand createInstance(toothpick.Scope scope) {
    // The scope returned by getTargetScope, here the caller's own, serves all five lookups.
    toothpick.Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.action.ActionPool actionPool = (com.torrodex.coach.domain.action.ActionPool)targetScope.getInstance(com.torrodex.coach.domain.action.ActionPool.class);
    com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher measuresPublisher = (com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher)targetScope.getInstance(com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher.class);
    com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher authProcessingStatePublisher = (com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher)targetScope.getInstance(com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher.class);
    com.torrodex.coach.domain.gateways.UserGatewayApi userGatewayApi = (com.torrodex.coach.domain.gateways.UserGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater personalizedCacheUpdater = (com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater)targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    // All five types differ, so a swapped argument would not compile; a dependency missing from
    // the scope makes getInstance fail before the constructor runs.
    return new SaveMeasuresCommand(actionPool, measuresPublisher, authProcessingStatePublisher, userGatewayApi, personalizedCacheUpdater);
  }

  /**
   * All five flags return false, which leaves the command unscoped, so Toothpick does not keep it
   * as a singleton and each request through this factory gets a fresh command.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
