/*
 * Builds a CoachingVideoFragment for Toothpick by calling its no-argument constructor and then
 * passing it to CoachingVideoFragment__MemberInjector, which fills its injected fields from the
 * scope. The annotation flags all return false, so no scope, singleton or releasable binding is
 * declared here.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.video;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CoachingVideoFragment__Factory implements Factory<CoachingVideoFragment> {
  private MemberInjector<CoachingVideoFragment> memberInjector = new CoachingVideoFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public CoachingVideoFragment createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    CoachingVideoFragment coachingVideoFragment = new CoachingVideoFragment();
    // Injection runs after the constructor returns, so the constructor itself must not rely on
    // viewModel or on base-class injected fields.
    memberInjector.inject(coachingVideoFragment, scope_);
    return coachingVideoFragment;
  }

  /**
   * Returning the given scope means dependencies resolve from the caller's scope upward through
   * its parents.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
