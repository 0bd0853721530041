/*
 * Makes a CoachingFlowFragment with its no-argument constructor, then injects fields through
 * CoachingFlowFragment__MemberInjector. That injector also covers the fields inherited from
 * BaseParentFragment and BaseFragment.
 */
package com.torrodex.coach.presentation.common.coaching_catalog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingFlowFragment__Factory implements Factory<CoachingFlowFragment> {
  /**
   * The injector is created once with the factory and reused for every fragment it builds.
   */
  private MemberInjector<CoachingFlowFragment> memberInjector = new CoachingFlowFragment__MemberInjector();

  @Override public CoachingFlowFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoachingFlowFragment coachingFlowFragment = new CoachingFlowFragment();
    // Injection uses the same scope the factory resolved, and it completes before the fragment is
    // handed back.
    memberInjector.inject(coachingFlowFragment, targetScope);
    return coachingFlowFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
