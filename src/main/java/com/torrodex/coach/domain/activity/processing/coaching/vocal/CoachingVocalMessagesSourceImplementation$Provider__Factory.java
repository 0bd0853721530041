/*
 * Builds a CoachingVocalMessagesSourceImplementation.Provider for Toothpick by asking the scope
 * for a CoachingVocalMessagesSourceImplementation and passing it to the Provider constructor. The
 * target scope is the scope passed in, and every annotation query answers false, so each
 * createInstance call constructs a new Provider.
 */
package com.torrodex.coach.domain.activity.processing.coaching.vocal;

import toothpick.Factory;
import toothpick.Scope;

public final class CoachingVocalMessagesSourceImplementation$Provider__Factory implements Factory<com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation.Provider> {
  @Override
  public com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation.Provider createInstance(Scope scope) {
    // Whatever binding this scope has for the implementation class decides whether the Provider
    // wraps a shared or a new instance.
    com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation param1 = getTargetScope(scope).getInstance(com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation.class);
    return new com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation.Provider(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, so no scope, singleton or releasable binding is declared.
   */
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
