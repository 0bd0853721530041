/*
 * Builds a DashboardValuesInteractor for Toothpick. createInstance pulls six dependencies from the
 * scope passed in, which getTargetScope returns unchanged, and hands them to the constructor. The
 * error classifier is only passed through here; the interactor uses it to create its own
 * error-handling helper. Every annotation flag is false, so the factory asks for no scoping,
 * singleton caching or release of the instance.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.DashboardValuesRepository;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardValuesInteractor__Factory implements Factory<DashboardValuesInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public DashboardValuesInteractor createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    DCSportGatewayApi dcSportGatewayApi = toothpick_scope.getInstance(DCSportGatewayApi.class);
    DashboardValuesRepository dashboardValuesRepository = toothpick_scope.getInstance(DashboardValuesRepository.class);
    DashboardDisabledMetricsSource dashboardDisabledMetricsSource = toothpick_scope.getInstance(DashboardDisabledMetricsSource.class);
    SchedulersWrapper schedulersWrapper = toothpick_scope.getInstance(SchedulersWrapper.class);
    ErrorClassifierApi errorClassifierApi = toothpick_scope.getInstance(ErrorClassifierApi.class);
    BuildConfiguration buildConfiguration = toothpick_scope.getInstance(BuildConfiguration.class);
    // The argument order follows the constructor: sport gateway first, then the repository, the
    // disabled-metrics source, the schedulers, the classifier and the build configuration.
    return new DashboardValuesInteractor(dcSportGatewayApi, dashboardValuesRepository, dashboardDisabledMetricsSource, schedulersWrapper, errorClassifierApi, buildConfiguration);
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
