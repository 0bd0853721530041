/*
 * Makes ActivityHistoryPublisher objects for Toothpick with the no-argument constructor, one per
 * createInstance call, so each gets its own history subject. The scope is used as given, and every
 * annotation flag answers false.
 */
package com.torrodex.coach.domain.activity.history;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityHistoryPublisher__Factory implements Factory<ActivityHistoryPublisher> {

  @Override
  public ActivityHistoryPublisher createInstance(Scope scope) {
    return new ActivityHistoryPublisher();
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
