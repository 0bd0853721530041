/*
 * Builds a TargetZoneFragment for Toothpick by calling its no-argument constructor and then
 * handing it to TargetZoneFragment__MemberInjector, which fills its injected fields from the
 * scope. The annotation flags all return false, so this factory declares no scope, singleton or
 * releasable binding.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.target;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TargetZoneFragment__Factory implements Factory<TargetZoneFragment> {
  private MemberInjector<TargetZoneFragment> memberInjector = new TargetZoneFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public TargetZoneFragment createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    TargetZoneFragment targetZoneFragment = new TargetZoneFragment();
    // Fields are injected only after the constructor returns, so any code in the fragment's
    // constructor still sees viewModel and the base-class fields as null.
    memberInjector.inject(targetZoneFragment, scope_);
    return targetZoneFragment;
  }

  /**
   * The scope passed in is used unchanged, so lookups start from the caller's scope and fall back
   * to its parents.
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
