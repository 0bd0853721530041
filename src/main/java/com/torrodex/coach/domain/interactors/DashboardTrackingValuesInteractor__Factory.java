/*
 * Builds a DashboardTrackingValuesInteractor for Toothpick. createInstance takes the measure
 * provider, the sensor controller and the schedulers from the scope passed in, which
 * getTargetScope returns unchanged, and hands them to the constructor. Every annotation flag is
 * false, so the factory asks for no scoping, singleton caching or release.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardTrackingValuesInteractor__Factory implements Factory<DashboardTrackingValuesInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public DashboardTrackingValuesInteractor createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    MeasureProvider measureProvider = toothpick_scope.getInstance(MeasureProvider.class);
    TrackerSensorController sensorController = toothpick_scope.getInstance(TrackerSensorController.class);
    SchedulersWrapper schedulers = toothpick_scope.getInstance(SchedulersWrapper.class);
    // Each call constructs a new interactor; whether the three dependencies are shared depends on
    // how the scope binds them.
    return new DashboardTrackingValuesInteractor(measureProvider, sensorController, schedulers);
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
