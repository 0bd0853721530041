/*
 * Builds an ActivitySyncDelegate for Toothpick by pulling three collaborators out of the injection
 * scope and passing them to its constructor in a fixed order. Every annotation flag reports false
 * and the target scope is the caller's own, so each request yields a fresh delegate resolved from
 * whatever scope asked for it.
 */
package com.torrodex.coach.presentation.common.delegates;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ActivitySyncDelegate__Factory implements Factory<ActivitySyncDelegate> {
  public ActivitySyncDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The three lookups run against the requesting scope in the constructor's parameter order; if
    // one throws, the later lookups are skipped and no delegate is built.
    com.torrodex.coach.domain.interactors.ActivitySyncInteractor param1 = (com.torrodex.coach.domain.interactors.ActivitySyncInteractor)targetScope.getInstance(com.torrodex.coach.domain.interactors.ActivitySyncInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param2 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper)targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.chroma.ChromaController param3 = (com.torrodex.coach.presentation.common.chroma.ChromaController)targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    return new ActivitySyncDelegate(param1, param2, param3);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
