/*
 * Builds ScreenOrientationDashboardInteractor for the Toothpick injector from three dependencies
 * resolved in the caller's scope: an orientation-state saver, a dashboard meta interactor and a
 * sport gateway.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.ScreenOrientationStateSaver;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenOrientationDashboardInteractor__Factory implements Factory<ScreenOrientationDashboardInteractor> {

  @Override
  public ScreenOrientationDashboardInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ScreenOrientationStateSaver screenOrientationStateSaver = targetScope.getInstance(ScreenOrientationStateSaver.class);
    DashboardMetaInteractor dashboardMetaInteractor = targetScope.getInstance(DashboardMetaInteractor.class);
    DCSportGatewayApi sportGateway = targetScope.getInstance(DCSportGatewayApi.class);
    // The three instances are passed by position in saver, meta interactor, sport gateway order,
    // which has to stay in step with the constructor's parameter list.
    return new ScreenOrientationDashboardInteractor(screenOrientationStateSaver, dashboardMetaInteractor, sportGateway
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag method returns false, so the injector gets no singleton, releasable or scope
   * annotation for this type.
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
