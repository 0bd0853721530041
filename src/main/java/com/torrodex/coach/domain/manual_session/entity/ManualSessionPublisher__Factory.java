/*
 * Toothpick factory that creates a ManualSessionPublisher with its no-argument constructor, using
 * the scope it is given.
 */
package com.torrodex.coach.domain.manual_session.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class ManualSessionPublisher__Factory implements Factory<ManualSessionPublisher> {
  @Override
  @SuppressWarnings("unchecked")
  public ManualSessionPublisher createInstance(Scope scope) {
    return new ManualSessionPublisher();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Each flag returns false, so the factory itself asks for no singleton, releasable or scoped
    // handling of the publisher.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
