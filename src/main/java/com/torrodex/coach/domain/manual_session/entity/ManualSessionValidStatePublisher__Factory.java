/*
 * Toothpick factory that creates a ManualSessionValidStatePublisher with its no-argument
 * constructor, using the scope it is given.
 */
package com.torrodex.coach.domain.manual_session.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class ManualSessionValidStatePublisher__Factory implements Factory<ManualSessionValidStatePublisher> {
  @Override
  @SuppressWarnings("unchecked")
  public ManualSessionValidStatePublisher createInstance(Scope scope) {
    return new ManualSessionValidStatePublisher();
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
    // Each flag returns false, so the factory requests no singleton, releasable or scoped handling
    // for the valid-state publisher.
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
