/*
 * Creates an AuthNextStepPublisher for Toothpick; the class needs no dependencies, so the scope is
 * not consulted.
 */
package com.torrodex.coach.domain.onboarding.progress.screen;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a AuthNextStepPublisher.
 */
public final class AuthNextStepPublisher__Factory implements Factory<AuthNextStepPublisher> {
  @Override
  public AuthNextStepPublisher createInstance(Scope scope) {
    // Every call gives a separate relay, so subscribers only see steps sent to the instance the
    // scope hands them.
    return new AuthNextStepPublisher();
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
