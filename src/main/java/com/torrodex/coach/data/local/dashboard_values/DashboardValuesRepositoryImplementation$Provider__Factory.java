/*
 * Resolves a DashboardValuesRepositoryImplementation from the requesting scope, which
 * getTargetScope returns unchanged, and wraps it in a new Provider on each createInstance call.
 * All five annotation flags report false, which tells Toothpick the Provider class carries no
 * scope, singleton or releasable annotation.
 */
package com.torrodex.coach.data.local.dashboard_values;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of DashboardValuesRepositoryImplementation.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class DashboardValuesRepositoryImplementation$Provider__Factory implements Factory<DashboardValuesRepositoryImplementation.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public DashboardValuesRepositoryImplementation.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The Provider hands out whatever repository instance this scope resolves.
    com.torrodex.coach.data.local.dashboard_values.DashboardValuesRepositoryImplementation it = scope$$.getInstance(com.torrodex.coach.data.local.dashboard_values.DashboardValuesRepositoryImplementation.class);
    return new DashboardValuesRepositoryImplementation.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
