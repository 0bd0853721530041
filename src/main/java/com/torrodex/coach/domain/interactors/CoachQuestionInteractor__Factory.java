/*
 * Builds CoachQuestionInteractor for Toothpick from four dependencies taken by type from the scope
 * passed to createInstance, in the constructor's order. The last, ErrorClassifierApi, only feeds
 * the interactor's error helper and is not kept as a property.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for CoachQuestionInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class CoachQuestionInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.CoachQuestionInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.CoachQuestionInteractor createInstance(Scope scope) {
    // The target scope is the caller's own, so the interactor sees whatever language and
    // user-profile bindings that scope or its parents provide.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.QuestionsGatewayApi param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.QuestionsGatewayApi.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry param2 = targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.domain.interactors.AppLanguageInteractor param3 = targetScope.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi param4 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    return new com.torrodex.coach.domain.interactors.CoachQuestionInteractor(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // No flag is set, so each resolution through this factory yields a new interactor unless the
    // binding itself caches one.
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
