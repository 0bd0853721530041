/*
 * Builds CoachWordFragment instances for Toothpick. createInstance makes the fragment with its
 * no-argument constructor, then hands it to CoachWordFragment__MemberInjector, which fills its
 * injected fields from the same scope the request came in on.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.advice;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachWordFragment__Factory implements Factory<CoachWordFragment> {
  /**
   * One injector is kept for the factory's lifetime and reused for every fragment it builds.
   */
  private MemberInjector<CoachWordFragment> memberInjector = new CoachWordFragment__MemberInjector();

  @Override
  public CoachWordFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoachWordFragment coachWordFragment = new CoachWordFragment();
    memberInjector.inject(coachWordFragment, targetScope);
    return coachWordFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
