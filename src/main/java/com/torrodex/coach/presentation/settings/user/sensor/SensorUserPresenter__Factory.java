/*
 * Builds a SensorUserPresenter for Toothpick by resolving twelve dependencies from the caller's
 * scope and passing them by position to its constructor. Among them are Bluetooth and location
 * presenter delegates, DCPreferredSensor, HrSensorProcessor, the shared view model, analytics,
 * schedulers, routing, error handling, navigation and activity state. The annotation methods all
 * return false, and getTargetScope keeps the scope it is given.
 */
package com.torrodex.coach.presentation.settings.user.sensor;

import toothpick.Factory;
import toothpick.Scope;

public final class SensorUserPresenter__Factory implements Factory<SensorUserPresenter> {

  @SuppressWarnings("unchecked")
  @Override
  public SensorUserPresenter createInstance(Scope scope) {
    // targetScope is the incoming scope itself, so all twelve lookups use the bindings visible
    // from where the presenter is requested.
    Scope targetScope = getTargetScope(scope);
    // Lookups happen in this order, before construction. If any of them has no binding, Toothpick
    // throws before the constructor is reached, so no partly built presenter is returned.
    com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate bluetoothDelegate = (com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate.class);
    com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate locationDelegate = (com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate.class);
    com.torrodex.coach.domain.boundaries.DCPreferredSensor dcPreferredSensor = (com.torrodex.coach.domain.boundaries.DCPreferredSensor) targetScope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredSensor.class);
    com.torrodex.coach.domain.interactors.HrSensorProcessor hrSensorProcessor = (com.torrodex.coach.domain.interactors.HrSensorProcessor) targetScope.getInstance(com.torrodex.coach.domain.interactors.HrSensorProcessor.class);
    // SensorUserFragment's injector asks the scope for the same SensorUserViewModel class. Whether
    // the fragment and this presenter hold the same object depends on how that type is bound in
    // the scope.
    com.torrodex.coach.presentation.settings.user.sensor.SensorUserViewModel viewModel = (com.torrodex.coach.presentation.settings.user.sensor.SensorUserViewModel) targetScope.getInstance(com.torrodex.coach.presentation.settings.user.sensor.SensorUserViewModel.class);
    com.torrodex.coach.domain.interactors.AnalyticsInteractor analyticsInteractor = (com.torrodex.coach.domain.interactors.AnalyticsInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The local name amnesiaChromaController differs from its type name. Only its position in the
    // constructor call decides which parameter it fills.
    com.torrodex.coach.presentation.common.chroma.ChromaController amnesiaChromaController = (com.torrodex.coach.presentation.common.chroma.ChromaController) targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = (com.torrodex.coach.presentation.main.tab.TabHostRouterProvider) targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorHandler = (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = (com.torrodex.coach.presentation.manager.navigation.NavigationManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = (com.torrodex.coach.presentation.manager.state.ActivityStateManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The twelve arguments are passed by position and must follow the constructor's parameter
    // order. Each call returns a new presenter.
    return new SensorUserPresenter(
        bluetoothDelegate,
        locationDelegate,
        dcPreferredSensor,
        hrSensorProcessor,
        viewModel,
        analyticsInteractor,
        schedulersWrapper,
        amnesiaChromaController,
        tabHostRouterProvider,
        errorHandler,
        navigationManager,
        activityStateManager
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    // There is no scope redirection: creation and every lookup stay in the scope passed to
    // createInstance.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
