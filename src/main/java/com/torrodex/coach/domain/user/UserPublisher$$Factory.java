/*
 * Toothpick factory that creates a UserPublisher with its no-argument constructor. It uses the
 * given scope as the target scope and reports every scope, singleton and releasable annotation
 * flag as false.
 */
package com.torrodex.coach.domain.user;

import toothpick.Factory;
import toothpick.Scope;

public final class UserPublisher$$Factory implements Factory<UserPublisher> {

  @Override
  public UserPublisher createInstance(Scope scope) {
    UserPublisher userPublisher =
        new UserPublisher();
    return userPublisher;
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
  public boolean hasReleasableAnnotation() {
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
