/*
 * Creates SimpleSessionGoalsFragment objects for Toothpick in the same two steps as the session
 * fragment factory. createInstance constructs the fragment with its no-argument constructor, then
 * runs SimpleSessionGoalsFragment__MemberInjector against the target scope, which is the caller's
 * scope unchanged. All annotation flags report false, so each call yields a new fragment.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleSessionGoalsFragment__Factory implements Factory<SimpleSessionGoalsFragment> {

  private MemberInjector<SimpleSessionGoalsFragment> memberInjector
      = new SimpleSessionGoalsFragment__MemberInjector();

  @Override
  public SimpleSessionGoalsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SimpleSessionGoalsFragment programOverviewFragment = new SimpleSessionGoalsFragment();
    // The fragment is returned only after injection, so its viewModel and BaseFragment fields are
    // already set when a caller receives it.
    memberInjector.inject(programOverviewFragment, targetScope);
    return programOverviewFragment;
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
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
