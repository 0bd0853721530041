/*
 * Toothpick factory that builds a CoachingPhaseSportInteractor through its no-argument
 * constructor. Every flag returns false, so each createInstance call yields a new instance with
 * its own selected id and its own subject.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingPhaseSportInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.CoachingPhaseSportInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.CoachingPhaseSportInteractor createInstance(Scope scope) {
    // No scope lookup is needed, because the constructor takes no dependencies.
    return new com.torrodex.coach.domain.interactors.CoachingPhaseSportInteractor();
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
