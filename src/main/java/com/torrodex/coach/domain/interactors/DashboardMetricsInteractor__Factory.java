/*
 * Builds a DashboardMetricsInteractor for the Toothpick injector. createInstance resolves each of
 * the five constructor dependencies from the scope it is given and passes them to the constructor.
 * getTargetScope hands back the scope unchanged, so lookups happen in the caller's scope. Every
 * annotation query answers false, so this factory asks the injector for no scoping, no singleton
 * caching and no release of the instance.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardMetricsConfigurationSource;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardMetricsInteractor__Factory implements Factory<DashboardMetricsInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public DashboardMetricsInteractor createInstance(Scope scope) {
    // Because getTargetScope returns its argument, all five lookups below use the scope that was
    // passed to createInstance.
    Scope toothpick_scope = getTargetScope(scope);
    ActivityProcessorStateKeeper activityProcessorStateKeeper = toothpick_scope.getInstance(ActivityProcessorStateKeeper.class);
    TrackerSensorController trackerSensorController = toothpick_scope.getInstance(TrackerSensorController.class);
    SchedulersWrapper schedulersWrapper = toothpick_scope.getInstance(SchedulersWrapper.class);
    MeasureProvider measureProvider = toothpick_scope.getInstance(MeasureProvider.class);
    DashboardMetricsConfigurationSource configurationSource = toothpick_scope.getInstance(DashboardMetricsConfigurationSource.class);
    // All five lookups finish before the constructor runs, so a lookup that fails stops creation
    // before any interactor exists.
    return new DashboardMetricsInteractor(activityProcessorStateKeeper, trackerSensorController, schedulersWrapper, measureProvider, configurationSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // With every flag false, the instance is neither tied to an annotated scope nor kept as a
    // singleton or marked releasable.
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
