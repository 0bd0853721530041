/*
 * Builds DashboardOpinionsFragment instances for Toothpick. Each createInstance call constructs a
 * fresh fragment with its no-argument constructor, then fills its injected fields through
 * DashboardOpinionsFragment__MemberInjector from the scope passed in.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.opinions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardOpinionsFragment__Factory implements Factory<DashboardOpinionsFragment> {
  private MemberInjector<DashboardOpinionsFragment> memberInjector = new DashboardOpinionsFragment__MemberInjector();

  @Override public DashboardOpinionsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DashboardOpinionsFragment instance = new DashboardOpinionsFragment();
    // Fields are filled only after construction, so the fragment's constructor cannot use injected
    // values. They resolve from targetScope, which is the caller's own scope.
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
