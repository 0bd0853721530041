/*
 * Builds SportListFragment objects for a Toothpick scope. createInstance calls the no-argument
 * constructor and then passes the new fragment to the member injector, which fills its injected
 * fields from the same scope. Every flag method returns false, so the factory declares no scope,
 * singleton or releasable binding, and each call returns a new fragment.
 */
package com.torrodex.coach.presentation.main.sportsList.inner;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SportListFragment__Factory implements Factory<SportListFragment> {
  private MemberInjector<SportListFragment> memberInjector = new com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment__MemberInjector();

  @Override
  public SportListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SportListFragment sportListFragment = new SportListFragment();
    // Injection happens after the constructor returns, so code in the constructor cannot use
    // injected fields yet.
    memberInjector.inject(sportListFragment, targetScope);
    return sportListFragment;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
