/*
 * Builds a CoachingVocalMessagesSourceImplementation for Toothpick. It resolves TotalValueSource,
 * CoachingSessionEndSource and DomainTextProvider from the scope passed in and calls the
 * constructor in that order. Every annotation query returns false, so no scope, singleton or
 * releasable binding is declared, and each createInstance call constructs a new object.
 */
package com.torrodex.coach.domain.activity.processing.coaching.vocal;

import toothpick.Factory;
import toothpick.Scope;

public final class CoachingVocalMessagesSourceImplementation__Factory implements Factory<com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation> {
  @Override
  public com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation createInstance(Scope scope) {
    // The target scope is the given scope itself, so all three dependencies come from the caller's
    // bindings.
    Scope targetScope = getTargetScope(scope);
    // The order of param1 to param3 matches the constructor's parameter list.
    com.torrodex.coach.domain.activity.processing.coaching.sources.TotalValueSource param1 = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.TotalValueSource.class);
    com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource param2 = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource.class);
    com.torrodex.coach.domain.gateways.DomainTextProvider param3 = targetScope.getInstance(com.torrodex.coach.domain.gateways.DomainTextProvider.class);
    return new com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation(param1, param2, param3);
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
  public boolean hasSingletonAnnotation() {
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
