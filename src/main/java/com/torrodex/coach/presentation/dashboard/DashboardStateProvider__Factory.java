/*
 * Creates a DashboardStateProvider from a single dependency, the nested
 * ShareTooltipEvents.Delegate type, fetched from the given scope. The scope is used as passed and
 * all annotation flags are false, so each call makes a new provider. Unless the scope binds
 * DashboardStateProvider otherwise, that new provider is what DashboardPresenter__Factory
 * receives.
 */
package com.torrodex.coach.presentation.dashboard;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardStateProvider__Factory implements Factory<com.torrodex.coach.presentation.dashboard.DashboardStateProvider> {
  @Override
  public com.torrodex.coach.presentation.dashboard.DashboardStateProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup key is the nested Delegate class, so the scope must supply that exact type, not
    // ShareTooltipEvents itself.
    com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents.Delegate shareTooltipDelegate = targetScope.getInstance(com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents.Delegate.class);
    return new com.torrodex.coach.presentation.dashboard.DashboardStateProvider(shareTooltipDelegate);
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
