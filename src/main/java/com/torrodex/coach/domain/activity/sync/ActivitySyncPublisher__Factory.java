/*
 * Toothpick factory that builds an ActivitySyncPublisher with its no-argument constructor and
 * ignores the scope it is given. Every annotation query returns false and the target scope is the
 * one passed in, so the instance is neither scoped, singleton nor releasable.
 */
package com.torrodex.coach.domain.activity.sync;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory that creates instances of {@link ActivitySyncPublisher}.
 */
public final class ActivitySyncPublisher__Factory implements Factory<ActivitySyncPublisher> {

  @Override
  public ActivitySyncPublisher createInstance(Scope scope) {
    return new ActivitySyncPublisher();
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
  public boolean hasSingletonAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
