/*
 * Builds a DashboardCoachingInteractorImplementation for Toothpick by resolving the activity state
 * keeper, the coaching event source and the media provider interactor from the given scope and
 * passing them to the constructor in that order. getTargetScope returns the incoming scope and
 * every annotation query answers false, so the factory does not mark the interactor as scoped or
 * singleton.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DashboardCoachingInteractorImplementation__Factory implements Factory<com.torrodex.coach.domain.interactors.DashboardCoachingInteractorImplementation> {
  @Override
  public com.torrodex.coach.domain.interactors.DashboardCoachingInteractorImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper statusSource = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper.class);
    com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource eventSource = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource.class);
    // The media provider is itself a class from this package, resolved through the scope like the
    // other two dependencies.
    com.torrodex.coach.domain.interactors.CoachedActivityMediaProviderInteractor mediaProvider = targetScope.getInstance(com.torrodex.coach.domain.interactors.CoachedActivityMediaProviderInteractor.class);
    // A new interactor per call; it holds only the three resolved references, so instances built
    // from the same scope share the same sources.
    return new com.torrodex.coach.domain.interactors.DashboardCoachingInteractorImplementation(statusSource, eventSource, mediaProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups happen in the caller's scope or its parents.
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
