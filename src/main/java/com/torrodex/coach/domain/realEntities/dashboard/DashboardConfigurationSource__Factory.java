/*
 * Toothpick factory that builds a DashboardConfigurationSource. It fetches the meta interactor,
 * the selected-sport provider and the preferred sensor from the given scope and passes them to the
 * constructor in that order.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DashboardConfigurationSource__Factory implements Factory<com.torrodex.coach.domain.realEntities.dashboard.DashboardConfigurationSource> {
  @Override
  public com.torrodex.coach.domain.realEntities.dashboard.DashboardConfigurationSource createInstance(Scope scope) {
    // The target scope is the scope passed in, so every dependency is requested from the caller's
    // scope.
    Scope toothpickparentscope = getTargetScope(scope);
    // The casts match the class keys requested. Each getInstance call must succeed, or no instance
    // is created.
    com.torrodex.coach.domain.dashboard.DashboardMetaInteractor param1 = (com.torrodex.coach.domain.dashboard.DashboardMetaInteractor)toothpickparentscope.getInstance(com.torrodex.coach.domain.dashboard.DashboardMetaInteractor.class);
    com.torrodex.coach.domain.boundaries.SelectedSportProvider param2 = (com.torrodex.coach.domain.boundaries.SelectedSportProvider)toothpickparentscope.getInstance(com.torrodex.coach.domain.boundaries.SelectedSportProvider.class);
    com.torrodex.coach.domain.boundaries.DCPreferredSensor param3 = (com.torrodex.coach.domain.boundaries.DCPreferredSensor)toothpickparentscope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredSensor.class);
    return new com.torrodex.coach.domain.realEntities.dashboard.DashboardConfigurationSource(param1, param2, param3
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags all return false, so the factory declares no singleton, scope or releasable
   * annotation for the built class.
   */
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
