/*
 * Creates a MeasuresPublisher for Toothpick; the class has no constructor dependencies, so
 * createInstance ignores the scope.
 */
package com.torrodex.coach.domain.onboarding.measures.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class MeasuresPublisher__Factory implements Factory<MeasuresPublisher> {

  @Override
  public MeasuresPublisher createInstance(Scope scope) {
    // Each call makes a new relay, so MeasuresKeeper and its observers share state only when the
    // scope binds one publisher for both.
    return new MeasuresPublisher();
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
