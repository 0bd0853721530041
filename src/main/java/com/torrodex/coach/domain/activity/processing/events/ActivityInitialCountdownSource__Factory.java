/*
 * Builds an ActivityInitialCountdownSource for Toothpick by resolving CountdownStateSaver and
 * SchedulersWrapper from the given scope, which is also the target scope, and passing them in that
 * order. Every annotation query returns false, so no scope, singleton or releasable binding is
 * declared and each createInstance call constructs a new object.
 */
package com.torrodex.coach.domain.activity.processing.events;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityInitialCountdownSource__Factory implements Factory<com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource> {
  @Override
  public com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The order of param1 and param2 matches the constructor's parameter list.
    com.torrodex.coach.domain.gateways.CountdownStateSaver param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CountdownStateSaver.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param2 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
