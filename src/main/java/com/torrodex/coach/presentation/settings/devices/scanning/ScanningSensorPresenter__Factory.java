/*
 * Creates ScanningSensorPresenter by constructor injection: createInstance resolves twelve
 * dependencies, one getInstance call each, from the target scope and passes them to the
 * constructor. No fields are injected after construction and no instance is kept by the factory.
 * The screen's view model is looked up in the same scope that
 * ScanningSensorFragment__MemberInjector uses, so fragment and presenter can share it.
 */
package com.torrodex.coach.presentation.settings.devices.scanning;

import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ScanningSensorPresenter__Factory implements Factory<ScanningSensorPresenter> {
  
  @Override @SuppressWarnings("unchecked")
  public ScanningSensorPresenter createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so all twelve lookups below go to the caller's
    // scope and whatever it inherits.
    Scope targetScope = getTargetScope(scope);
    // The screen parameters are resolved like any other dependency, so whoever opens the screen
    // must make a ScanningSensorScreenParams available in this scope before the presenter is
    // requested.
    com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorScreenParams screenParams = targetScope.getInstance(com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorScreenParams.class);
    com.torrodex.coach.domain.entities.BuildConfiguration buildConfiguration = targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate bluetoothPresenterDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate.class);
    com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorViewModel.class);
    com.torrodex.coach.domain.interactors.HrSensorProcessor hrSensorProcessor = targetScope.getInstance(com.torrodex.coach.domain.interactors.HrSensorProcessor.class);
    com.torrodex.coach.presentation.common.chroma.ChromaController chromaController = targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    com.torrodex.coach.domain.interactors.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The imported short name refers to the same TabHostRouterProvider type as the fully qualified
    // declaration on the left.
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The arguments follow the constructor's parameter order; if any lookup above failed,
    // execution never reaches this line, so no partly built presenter is returned.
    return new ScanningSensorPresenter(screenParams, buildConfiguration, bluetoothPresenterDelegate , viewModel , hrSensorProcessor , chromaController , analyticsInteractor , schedulersWrapper ,
         tabHostRouterProvider ,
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
   * False here and in the other flags means the container neither keeps the presenter as a
   * singleton nor binds it to a specific scope.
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
