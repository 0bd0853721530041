/*
 * Builds a SessionSettingsValueFactory for Toothpick from ten dependencies taken from the given
 * scope: L10n, DcResources, five state savers, the selected-sport provider, the dashboard values
 * interactor and PreferredSensor. It uses the data-layer PreferredSensor type, while the
 * presenter's factory resolves the domain-layer DCPreferredSensor. All annotation flags are false,
 * so nothing is cached or released.
 */
package com.torrodex.coach.presentation.settings.session.home;

import com.torrodex.coach.data.preferences.settings.PreferredSensor;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.gateways.AutopauseStateSaver;
import com.torrodex.coach.domain.gateways.CountdownStateSaver;
import com.torrodex.coach.domain.gateways.DashboardImageStateSaver;
import com.torrodex.coach.domain.gateways.ScreenLockStateSaver;
import com.torrodex.coach.domain.gateways.VocalSettingsSaver;
import com.torrodex.coach.domain.interactors.DashboardValuesInteractor;
import com.torrodex.coach.presentation.common.resources.DcResources;
import com.torrodex.coach.presentation.common.resources.L10n;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("hiding")
public final class SessionSettingsValueFactory__Factory implements Factory<SessionSettingsValueFactory> {
  @Override
  public SessionSettingsValueFactory createInstance(Scope scope) {
    scope = getTargetScope(scope);

    // Each call makes ten new scope lookups in constructor order; whether the savers and providers
    // are shared between value factories depends on how the scope binds them, not on this factory.
    return new SessionSettingsValueFactory(
        scope.getInstance(L10n.class),
        scope.getInstance(DcResources.class),
        scope.getInstance(DashboardImageStateSaver.class),
        scope.getInstance(AutopauseStateSaver.class),
        scope.getInstance(CountdownStateSaver.class),
        scope.getInstance(ScreenLockStateSaver.class),
        scope.getInstance(SelectedSportProvider.class),
        scope.getInstance(DashboardValuesInteractor.class),
        scope.getInstance(VocalSettingsSaver.class),
        scope.getInstance(PreferredSensor.class));
  }

  /**
   * This module does not have a scope annotation: this implies that a particular instance will be
   * created for each caller. Thus no need to support scope reopening, return the scope as is.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With false here, createInstance runs on every request, so two presenters built in the same
    // scope still receive separate value factories.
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
