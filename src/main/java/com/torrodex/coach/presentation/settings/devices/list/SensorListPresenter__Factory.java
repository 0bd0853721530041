/*
 * Creates SensorListPresenter by constructor injection: createInstance looks up six dependencies
 * in the target scope and passes them straight to the constructor. No fields are injected
 * afterwards and the factory keeps no instance, so any reuse of a presenter depends on how the
 * scope binds it.
 */
package com.torrodex.coach.presentation.settings.devices.list;

import toothpick.Factory;
import toothpick.Scope;

public final class SensorListPresenter__Factory implements Factory<SensorListPresenter> {

  @Override @SuppressWarnings("unchecked")
  public SensorListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.interactors.AppLanguageInteractor appLanguageInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    // The view model comes from the same scope that SensorListFragment__MemberInjector uses, which
    // is how the fragment and the presenter can end up working on one view model.
    com.torrodex.coach.presentation.settings.devices.list.SensorListViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.settings.devices.list.SensorListViewModel.class);
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Each getInstance call above must succeed before this line runs, so if any dependency cannot
    // be resolved no presenter is constructed at all.
    return new SensorListPresenter(appLanguageInteractor, viewModel, tabHostRouterProvider , errorPresentationHandler, navigationManager, activityStateManager);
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
   * False here and in the neighbouring flags means the container neither caches the presenter as a
   * singleton nor ties it to a particular scope.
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
