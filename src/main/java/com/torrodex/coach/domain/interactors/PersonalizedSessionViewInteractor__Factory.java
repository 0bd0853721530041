/*
 * Builds PersonalizedSessionViewInteractor for Toothpick from seven dependencies. createInstance
 * first takes the target scope, which is the scope passed in. It then resolves each dependency
 * with getInstance and hands them to the constructor in declaration order. The five flag methods
 * all return false, so this factory asks for no scope, singleton, provider-singleton or releasable
 * handling.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for PersonalizedSessionViewInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class PersonalizedSessionViewInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.PersonalizedSessionViewInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.PersonalizedSessionViewInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups run one after the other; if any of them throws, the later ones are not made and
    // no interactor is built.
    com.torrodex.coach.domain.gateways.PersonalizedSessionGateway param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.PersonalizedSessionGateway.class);
    com.torrodex.coach.domain.realEntities.personalized.PersonalizedSessionTransformer param2 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.personalized.PersonalizedSessionTransformer.class);
    com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader param3 = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader.class);
    com.torrodex.coach.domain.boundaries.ActivityHistoryProvider param4 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.ActivityHistoryProvider.class);
    com.torrodex.coach.domain.gateways.ArticlesGatewayApi param5 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ArticlesGatewayApi.class);
    com.torrodex.coach.domain.interactors.ArticlesInteractor param6 = targetScope.getInstance(com.torrodex.coach.domain.interactors.ArticlesInteractor.class);
    com.torrodex.coach.domain.interactors.AppLanguageInteractor param7 = targetScope.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    // The argument order must match the constructor: gateway, transformer, loader, history
    // provider, articles gateway, articles interactor, language interactor. All seven types
    // differ, so a swap fails to compile.
    return new com.torrodex.coach.domain.interactors.PersonalizedSessionViewInteractor(param1, param2, param3, param4, param5, param6, param7);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here means Toothpick does not tie the instance to a named scope annotation.
   */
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
