/*
 * Creates an AuthProcessingStatePublisher for Toothpick; with no constructor dependencies,
 * createInstance does not use the scope.
 */
package com.torrodex.coach.domain.onboarding.progress;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a AuthProcessingStatePublisher.
 */
public final class AuthProcessingStatePublisher__Factory implements Factory<AuthProcessingStatePublisher> {
  @Override
  public AuthProcessingStatePublisher createInstance(Scope scope) {
    // Each call makes a fresh, empty relay, so currentState on it waits until something publishes
    // into that same instance.
    return new AuthProcessingStatePublisher();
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
