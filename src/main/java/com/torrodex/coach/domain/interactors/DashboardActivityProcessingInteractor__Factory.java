/*
 * Builds a DashboardActivityProcessingInteractor for Toothpick by resolving the state keeper, both
 * processors and the error classifier from the given scope and passing them to the constructor in
 * that order. getTargetScope returns the incoming scope and every annotation query answers false,
 * so the factory requests no scoping or singleton handling. Commands and observations only line up
 * if the interactor gets the same state keeper and processor instances the rest of the activity
 * uses, which depends on the scope's bindings.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DashboardActivityProcessingInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper state = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper.class);
    com.torrodex.coach.domain.activity.processing.ActivityProcessor processor = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.ActivityProcessor.class);
    com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor processorCoached = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifier = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // Each call builds a new interactor, and each construction writes the "created!" warning to
    // the log.
    return new com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor(state, processor, processorCoached, errorClassifier);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies come from the caller's scope or its parents.
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
