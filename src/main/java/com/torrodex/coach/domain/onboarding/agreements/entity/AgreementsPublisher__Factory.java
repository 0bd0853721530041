/*
 * Creates AgreementsPublisher instances for Toothpick with the no-argument constructor. Every
 * annotation query answers false, and the target scope is the one passed in.
 */
package com.torrodex.coach.domain.onboarding.agreements.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class AgreementsPublisher__Factory implements Factory<AgreementsPublisher> {

  @Override
  public AgreementsPublisher createInstance(Scope scope) {
    // There are no dependencies, so the scope is never consulted and getTargetScope is not called
    // here.
    AgreementsPublisher agreementsPublisher = new AgreementsPublisher();
    return agreementsPublisher;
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
