/*
 * Builds CoachingFragment instances for Toothpick. Every createInstance call constructs a new
 * fragment and then injects its fields through CoachingFragment__MemberInjector from the scope
 * supplied by the caller.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CoachingFragment__Factory implements Factory<CoachingFragment> {
  private MemberInjector<CoachingFragment> memberInjector = new CoachingFragment__MemberInjector();

  @Override public CoachingFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoachingFragment instance = new CoachingFragment();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  /**
   * With every annotation flag false, no singleton, scoped or releasable handling applies, and
   * getTargetScope hands back the incoming scope unchanged.
   */
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
