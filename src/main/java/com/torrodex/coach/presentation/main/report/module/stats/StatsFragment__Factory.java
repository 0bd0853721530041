/*
 * Creates StatsFragment objects. The no-argument constructor runs, then
 * StatsFragment__MemberInjector fills the fragment's fields from the same scope. The caller's
 * scope is used unchanged, and all annotation flags return false.
 */
package com.torrodex.coach.presentation.main.report.module.stats;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class StatsFragment__Factory implements Factory<StatsFragment> {
  private MemberInjector<StatsFragment> memberInjector = new StatsFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public StatsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    StatsFragment statsFragment = new StatsFragment();
    // Fields are set only after construction, so the fragment's constructor must not depend on
    // viewModel.
    memberInjector.inject(statsFragment, targetScope);
    return statsFragment;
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
