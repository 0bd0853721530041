/*
 * Toothpick factory for the nested Provider. It resolves a
 * CoachingNotificationTextsBoundaryImplementation from the given scope and passes it to the
 * Provider constructor. Every flag returns false and the target scope is the one passed in, so
 * each call builds a new Provider.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingNotificationTextsBoundaryImplementation$Provider__Factory implements Factory<com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation.Provider> {
  @Override
  public com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation.Provider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving the implementation also resolves that class's own four dependencies through its
    // own factory, so any of them can fail here.
    com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation param1 = targetScope.getInstance(com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation.class);
    return new com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation.Provider(param1);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
