/*
 * Builds a HomeFragment with its no-argument constructor, then fills its injected fields from the
 * given scope through HomeFragment__MemberInjector, so the fragment is ready as soon as
 * createInstance returns.
 */
package com.torrodex.coach.presentation.main.home;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeFragment__Factory implements Factory<HomeFragment> {
  private MemberInjector<HomeFragment> memberInjector = new HomeFragment__MemberInjector();

  @Override public HomeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    HomeFragment homeFragment = new HomeFragment();
    // Injection runs only after construction, so the fragment's constructor cannot rely on
    // viewModel or on any base-class field.
    memberInjector.inject(homeFragment, targetScope);
    return homeFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
