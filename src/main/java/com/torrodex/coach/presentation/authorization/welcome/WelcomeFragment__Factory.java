/*
 * Builds a WelcomeFragment for Toothpick by calling its no-argument constructor and then passing
 * it to WelcomeFragment__MemberInjector, which fills its injected fields from the same scope.
 */
package com.torrodex.coach.presentation.authorization.welcome;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class WelcomeFragment__Factory implements Factory<WelcomeFragment> {
  private MemberInjector<WelcomeFragment> memberInjector =
      new WelcomeFragment__MemberInjector();

  /**
   * The fragment exists before injection runs, so its constructor cannot use viewModel or any
   * field the base injector sets.
   */
  @Override public WelcomeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WelcomeFragment welcomeFragment = new WelcomeFragment();
    memberInjector.inject(welcomeFragment, targetScope);
    return welcomeFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so no scope, singleton or releasable rule applies and each lookup
   * through this factory builds a new fragment.
   */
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
