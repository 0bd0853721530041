/*
 * Supplies ActivityPublisher objects to Toothpick through the no-argument constructor, a fresh one
 * per createInstance call, resolving in the caller's own scope and declaring no scope, singleton
 * or releasable annotation.
 */
package com.torrodex.coach.domain.activity;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityPublisher__Factory implements Factory<ActivityPublisher> {

  @Override
  public ActivityPublisher createInstance(Scope scope) {
    // No dependencies are looked up, so the scope argument goes unused here.
    return new ActivityPublisher();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
