/*
 * Builds AdviceListFragment instances. createInstance calls the no-argument constructor, then runs
 * AdviceListFragment__MemberInjector, so viewModel and the BaseFragment members are set from the
 * scope before the fragment is returned.
 */
package com.torrodex.coach.presentation.main.articles.advice.list;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdviceListFragment__Factory implements Factory<AdviceListFragment> {
  private MemberInjector<AdviceListFragment> memberInjector = new AdviceListFragment__MemberInjector();

  @Override
  public AdviceListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdviceListFragment adviceListFragment = new AdviceListFragment();
    // Injection uses the scope returned by getTargetScope, which is the caller's scope unchanged,
    // so lookups see that scope and its parents.
    memberInjector.inject(adviceListFragment, targetScope);
    return adviceListFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
