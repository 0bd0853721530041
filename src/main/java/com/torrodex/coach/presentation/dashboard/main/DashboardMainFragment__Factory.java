/*
 * Builds DashboardMainFragment instances for Toothpick: createInstance calls the no-argument
 * constructor, then hands the new fragment to a member injector that fills its injected fields
 * from the scope it was given.
 */
package com.torrodex.coach.presentation.dashboard.main;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardMainFragment__Factory implements Factory<DashboardMainFragment> {

  /**
   * One injector is held per factory and reused for every fragment this factory builds.
   */
  private MemberInjector<DashboardMainFragment> memberInjector = new DashboardMainFragment__MemberInjector();

  @Override
  public DashboardMainFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DashboardMainFragment fragment = new DashboardMainFragment();
    memberInjector.inject(fragment, scope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, so the fragment is neither scoped, singleton nor releasable.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
