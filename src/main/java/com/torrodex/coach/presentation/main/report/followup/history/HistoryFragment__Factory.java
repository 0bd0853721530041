/*
 * Creates a new HistoryFragment with its no-argument constructor and then fills its injected
 * fields from the given Toothpick scope through HistoryFragment__MemberInjector.
 */
package com.torrodex.coach.presentation.main.report.followup.history;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryFragment__Factory implements Factory<HistoryFragment> {
  /**
   * One injector is held per factory and reused for every fragment this factory creates.
   */
  private MemberInjector<HistoryFragment> memberInjector = new HistoryFragment__MemberInjector();

  public HistoryFragment createInstance(Scope scope) {
    // The scope comes back unchanged, so dependencies resolve in whatever scope the caller passed.
    scope = getTargetScope(scope);
    HistoryFragment instance = new HistoryFragment();
    memberInjector.inject(instance, scope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation queries answer false, so the fragment carries no singleton, scope or
   * releasable marking.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
