/*
 * Builds a HeartRateFragment for Toothpick by calling its no-argument constructor and then passing
 * it to HeartRateFragment__MemberInjector, which fills its injected fields from the scope. Every
 * annotation flag returns false, so this factory declares no scope, singleton or releasable
 * binding.
 */
package com.torrodex.coach.presentation.dashboard.tabs.heartrate;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HeartRateFragment__Factory implements Factory<HeartRateFragment> {
  private MemberInjector<HeartRateFragment> memberInjector = new HeartRateFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public HeartRateFragment createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    HeartRateFragment heartRateFragment = new HeartRateFragment();
    // Injection happens after construction, so the fragment's constructor still sees its injected
    // fields as null.
    memberInjector.inject(heartRateFragment, scope_);
    return heartRateFragment;
  }

  /**
   * The caller's scope is used as is, so lookups fall back to its parent scopes.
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
