/*
 * Builds a ProgramSubGoalsFragment for Toothpick. It creates the fragment with its no-argument
 * constructor and then hands it to the member injector, which fills its fields from the scope
 * returned by getTargetScope. That scope is the caller's own scope. Each call yields a new
 * fragment, and every annotation query answers false.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramSubGoalsFragment__Factory implements Factory<ProgramSubGoalsFragment> {
  /**
   * One injector is created per factory and reused for every fragment this factory builds.
   */
  private MemberInjector<ProgramSubGoalsFragment> memberInjector = new ProgramSubGoalsFragment__MemberInjector();

  @Override public ProgramSubGoalsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProgramSubGoalsFragment fragment = new ProgramSubGoalsFragment();
    // Injection finishes before the fragment is returned, so callers never see it with unset
    // fields.
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
