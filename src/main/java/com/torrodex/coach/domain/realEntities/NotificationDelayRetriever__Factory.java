/*
 * Toothpick factory that creates a NotificationDelayRetriever with no dependencies. Each call
 * builds a new instance, and all annotation flags return false.
 */
package com.torrodex.coach.domain.realEntities;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationDelayRetriever__Factory implements Factory<NotificationDelayRetriever> {
  @Override
  public NotificationDelayRetriever createInstance(Scope scope) {
    // The scope argument goes unused here, because the constructor takes nothing.
    NotificationDelayRetriever notificationDelayRetriever = new NotificationDelayRetriever();
    return notificationDelayRetriever;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
