/*
 * Assembles DashboardValuesRepositoryImplementation for Toothpick from three dependencies drawn
 * from the requesting scope: the config provider, the schedulers wrapper and the app database. The
 * factory sets none of the scope, singleton or releasable flags, so it adds no caching or scope
 * binding of its own.
 */
package com.torrodex.coach.data.local.dashboard_values;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardValuesRepositoryImplementation__Factory implements Factory<DashboardValuesRepositoryImplementation> {
  @Override
  public DashboardValuesRepositoryImplementation createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.data.local.dashboard_values.DashboardValuesConfigProvider configProvider = scope_.getInstance(com.torrodex.coach.data.local.dashboard_values.DashboardValuesConfigProvider.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = scope_.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.data.local.AppDatabase appDatabase = scope_.getInstance(com.torrodex.coach.data.local.AppDatabase.class);
    // The arguments are passed by position in constructor order: config provider, schedulers, then
    // database.
    return new DashboardValuesRepositoryImplementation(configProvider, schedulersWrapper, appDatabase);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies are resolved in the same scope the caller passed in.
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
