/*
 * Creates an ActivityProcessorStateKeeper for a Toothpick scope by resolving the repository and
 * analytics dependencies from that scope. It reports no releasable, scope or singleton annotations
 * and uses the given scope as its target scope.
 */
package com.torrodex.coach.domain.activity.processing;

import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ActivityProcessorStateKeeper__Factory implements Factory<ActivityProcessorStateKeeper> {

  @Override
  public ActivityProcessorStateKeeper createInstance(Scope scope) {
    // Returns the given scope, so dependencies are resolved from the scope that asked for the
    // instance.
    Scope targetScope = getTargetScope(scope);
    LocalActivityRepositoryApi store = targetScope.getInstance(LocalActivityRepositoryApi.class);
    AnalyticsInteractor analytics = targetScope.getInstance(AnalyticsInteractor.class);
    // A new keeper is built on every call; the factory keeps no instance itself.
    ActivityProcessorStateKeeper activityProcessorStateKeeper =  new ActivityProcessorStateKeeper(store, analytics);
    return activityProcessorStateKeeper;
  }

  /**
   * Every annotation query below returns false, so Toothpick applies no scoping, caching or
   * release behaviour from this factory.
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
