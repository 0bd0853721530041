/*
 * Supplies AgreementsKeeper instances to Toothpick by resolving an AgreementsPublisher from the
 * requesting scope and handing it to the keeper's constructor. It reports no scope, singleton or
 * releasable annotation.
 */
package com.torrodex.coach.domain.onboarding.agreements.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class AgreementsKeeper__Factory implements Factory<AgreementsKeeper> {

  @Override
  public AgreementsKeeper createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The keeper gets whichever publisher this scope resolves. Other consumers share it only when
    // the scope binds the publisher as a single instance.
    AgreementsPublisher agreementsPublisher = scope.getInstance(AgreementsPublisher.class);
    AgreementsKeeper agreementsKeeper = new AgreementsKeeper(agreementsPublisher);
    return agreementsKeeper;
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
