/*
 * Toothpick factory that creates a ManualSessionValidator with its no-argument constructor, using
 * the scope it is given.
 */
package com.torrodex.coach.domain.manual_session.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class ManualSessionValidator__Factory implements Factory<ManualSessionValidator> {
  @Override
  @SuppressWarnings("unchecked")
  public ManualSessionValidator createInstance(Scope scope) {
    return new ManualSessionValidator();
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
    // for the validator.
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
