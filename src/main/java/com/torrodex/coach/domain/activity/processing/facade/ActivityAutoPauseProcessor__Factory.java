/*
 * Toothpick factory that builds an ActivityAutoPauseProcessor from the given scope: the state
 * provider is looked up by type, the scheduler by the ActivityProcessorThread name, and both are
 * passed to the constructor in its parameter order.
 */
package com.torrodex.coach.domain.activity.processing.facade;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityAutoPauseProcessor__Factory implements Factory<ActivityAutoPauseProcessor> {
  @Override
  @SuppressWarnings("unchecked")
  public ActivityAutoPauseProcessor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Object param1 = (com.torrodex.coach.domain.boundaries.AutopauseStateProvider)scope.getInstance(com.torrodex.coach.domain.boundaries.AutopauseStateProvider.class);
    Object param2 = (io.reactivex.Scheduler)scope.getInstance(io.reactivex.Scheduler.class, "com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread");
    return new com.torrodex.coach.domain.activity.processing.facade.ActivityAutoPauseProcessor(
        (com.torrodex.coach.domain.boundaries.AutopauseStateProvider) param1,
        (io.reactivex.Scheduler) param2
    );
  }

  /**
   * Returns the caller's scope unchanged, and every flag below returns false, so the injector is
   * told the class carries no scope, singleton or releasable annotation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
