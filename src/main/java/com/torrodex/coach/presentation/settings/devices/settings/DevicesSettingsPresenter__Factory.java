/*
 * Creates DevicesSettingsPresenter by constructor injection: createInstance resolves seven
 * dependencies from the target scope and passes them to the constructor in its parameter order.
 * Nothing is injected after construction and the factory keeps no instance. The view model lookup
 * uses the same scope as DevicesSettingsFragment__MemberInjector, which lets the fragment and the
 * presenter share one view model when the scope binds it once.
 */
package com.torrodex.coach.presentation.settings.devices.settings;

import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DevicesSettingsPresenter__Factory implements Factory<DevicesSettingsPresenter> {

  @Override @SuppressWarnings("unchecked")
  public DevicesSettingsPresenter createInstance(Scope scope) {
    // The target scope is the scope passed in, unchanged, so each of the seven lookups below is
    // answered by the caller's scope.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.interactors.PreferredSensorInteractor preferredSensorInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.PreferredSensorInteractor.class);
    com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsViewModel.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The short imported name and the fully qualified declared type name the same
    // TabHostRouterProvider class.
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Every lookup above has to succeed before this constructor call runs; a dependency the scope
    // cannot supply stops creation before any presenter exists.
    return new DevicesSettingsPresenter(preferredSensorInteractor, viewModel , schedulersWrapper , tabHostRouterProvider ,
        errorPresentationHandler , navigationManager, activityStateManager);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False here and in the neighbouring flags means the container does not cache the presenter as a
   * singleton or tie it to a particular scope.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
