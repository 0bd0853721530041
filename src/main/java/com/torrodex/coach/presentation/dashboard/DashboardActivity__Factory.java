/*
 * Creates a DashboardActivity with its no-argument constructor and then fills its injected fields
 * from the scope through a DashboardActivity__MemberInjector, because the activity takes its
 * dependencies through fields rather than through a constructor.
 */
package com.torrodex.coach.presentation.dashboard;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardActivity__Factory implements Factory<com.torrodex.coach.presentation.dashboard.DashboardActivity> {
  /**
   * One member injector is created per factory instance and reused for every activity this factory
   * builds.
   */
  private MemberInjector<com.torrodex.coach.presentation.dashboard.DashboardActivity> memberInjector = new DashboardActivity__MemberInjector();

  @Override
  public com.torrodex.coach.presentation.dashboard.DashboardActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.dashboard.DashboardActivity activity = new com.torrodex.coach.presentation.dashboard.DashboardActivity();
    // Injection runs after construction and before the return, so callers receive the activity
    // with its fields already set, including the BaseActivity ones.
    memberInjector.inject(activity, targetScope);
    return activity;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
