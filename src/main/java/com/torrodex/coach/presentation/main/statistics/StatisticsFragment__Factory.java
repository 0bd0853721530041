/*
 * Builds StatisticsFragment objects for a Toothpick scope. It constructs the fragment with no
 * arguments and then has the member injector fill its fields from that scope. All flag methods
 * return false, so there is no declared scope, singleton or releasable behaviour, and each call
 * produces a new fragment.
 */
package com.torrodex.coach.presentation.main.statistics;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StatisticsFragment__Factory implements Factory<StatisticsFragment> {
  private MemberInjector<StatisticsFragment> memberInjector = new com.torrodex.coach.presentation.main.statistics.StatisticsFragment__MemberInjector();

  @Override
  public StatisticsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    StatisticsFragment statisticsFragment = new StatisticsFragment();
    // Fields are injected only after construction, so the constructor must not depend on them.
    memberInjector.inject(statisticsFragment, targetScope);
    return statisticsFragment;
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
