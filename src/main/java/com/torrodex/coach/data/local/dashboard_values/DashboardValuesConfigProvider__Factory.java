/*
 * Builds DashboardValuesConfigProvider for Toothpick from the Android Context bound in the
 * requesting scope, with no scope, singleton or releasable flag set.
 */
package com.torrodex.coach.data.local.dashboard_values;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardValuesConfigProvider__Factory implements Factory<DashboardValuesConfigProvider> {
  @Override
  public DashboardValuesConfigProvider createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    android.content.Context context = scope_.getInstance(android.content.Context.class);
    // The Context is the only input, so the Context binding the scope holds decides which one the
    // provider receives.
    return new DashboardValuesConfigProvider(context);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override
  public boolean hasScopeAnnotation() {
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
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
