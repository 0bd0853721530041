/*
 * Looks up the five dependencies of EditWeightInteractor in one scope and passes them to its
 * constructor, so each createInstance call makes a new interactor. getTargetScope returns the
 * scope it is given. Every has*Annotation method answers false, so the factory declares no scope,
 * singleton or releasable binding for the interactor or its provider.
 */
package com.torrodex.coach.domain.entities.weight;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of EditWeightInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class EditWeightInteractor__Factory implements Factory<EditWeightInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public EditWeightInteractor createInstance(Scope scope) {
    // Every lookup below goes through the scope chosen by getTargetScope, which here is the
    // caller's own scope.
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifier = scope$$.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    com.torrodex.coach.domain.action.ActionPool actionPool = scope$$.getInstance(com.torrodex.coach.domain.action.ActionPool.class);
    com.torrodex.coach.domain.gateways.WeightGatewayApi weightGateway = scope$$.getInstance(com.torrodex.coach.domain.gateways.WeightGatewayApi.class);
    com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater cacheUpdater = scope$$.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry userProfileEntry = scope$$.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    // The call is positional, so the argument order must match the constructor's parameter order.
    // Each lookup above finishes before the interactor is built.
    return new EditWeightInteractor(errorClassifier, actionPool, weightGateway, cacheUpdater, userProfileEntry);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
