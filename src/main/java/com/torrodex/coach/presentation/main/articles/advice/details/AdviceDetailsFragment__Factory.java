/*
 * Builds AdviceDetailsFragment instances for Toothpick. createInstance calls the fragment's
 * no-argument constructor, then passes the fragment to AdviceDetailsFragment__MemberInjector,
 * which fills its injected fields from the scope before the fragment is returned.
 */
package com.torrodex.coach.presentation.main.articles.advice.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdviceDetailsFragment__Factory implements Factory<AdviceDetailsFragment> {
  private MemberInjector<AdviceDetailsFragment> memberInjector = new AdviceDetailsFragment__MemberInjector();

  @Override
  public AdviceDetailsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdviceDetailsFragment adviceDetailsFragment = new AdviceDetailsFragment();
    // Fields are filled only after construction, so the fragment's constructor cannot rely on
    // viewModel or on any injected BaseFragment member.
    memberInjector.inject(adviceDetailsFragment, targetScope);
    return adviceDetailsFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every flag returns false, so the scope treats the fragment as unscoped and non-singleton and
    // builds a new one for each request.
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
