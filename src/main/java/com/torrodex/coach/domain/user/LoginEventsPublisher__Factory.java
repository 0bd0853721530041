/*
 * Creates a LoginEventsPublisher for Toothpick with its no-argument constructor, so the scope is
 * never consulted for dependencies; every annotation flag returns false.
 */
package com.torrodex.coach.domain.user;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginEventsPublisher__Factory implements Factory<LoginEventsPublisher> {
  @Override
  @SuppressWarnings("unchecked")
  public LoginEventsPublisher createInstance(Scope scope) {
    // No getTargetScope call is needed because nothing is resolved.
    return new LoginEventsPublisher();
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
}
