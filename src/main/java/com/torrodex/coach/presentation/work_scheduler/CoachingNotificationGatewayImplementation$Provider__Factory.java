/*
 * Builds the Provider by asking the caller's scope for a CoachingNotificationGatewayImplementation
 * and passing it to the constructor. The scope used is the one given, unchanged.
 */
package com.torrodex.coach.presentation.work_scheduler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of CoachingNotificationGatewayImplementation.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class CoachingNotificationGatewayImplementation$Provider__Factory implements Factory<CoachingNotificationGatewayImplementation.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public CoachingNotificationGatewayImplementation.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.presentation.work_scheduler.CoachingNotificationGatewayImplementation it = scope$$.getInstance(com.torrodex.coach.presentation.work_scheduler.CoachingNotificationGatewayImplementation.class);
    return new CoachingNotificationGatewayImplementation.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation checks answer false. Nothing marks the Provider as scoped, singleton or
   * releasable, so each createInstance call builds a new one.
   */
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
