/*
 * Creates FreeSessionPresenter by constructor injection. createInstance looks up nine
 * collaborators in the requesting scope (device delegates, schedulers, the view model, routing,
 * error and state handling) and passes them to the constructor. getTargetScope returns the scope
 * unchanged and every annotation flag is false, so each call builds a fresh presenter that
 * Toothpick does not cache.
 */
package com.torrodex.coach.presentation.main.sportsList;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate;
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class FreeSessionPresenter__Factory implements Factory<FreeSessionPresenter> {
  @Override public FreeSessionPresenter createInstance(Scope scope) {
    // Every lookup below uses this one scope, which is the scope that requested the presenter.
    Scope targetScope = getTargetScope(scope);
    BluetoothPresenterDelegate bluetoothPresenterDelegate = targetScope.getInstance(BluetoothPresenterDelegate.class);
    LocationPresenterDelegate locationPresenterDelegate = targetScope.getInstance(LocationPresenterDelegate.class);
    HardwarePresentationDelegate hardwarePresentationDelegate = targetScope.getInstance(HardwarePresentationDelegate.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    // FreeSessionFragment's member injector also requests FreeSessionViewModel, so presenter and
    // fragment share an object only if the scope provides one instance of that type.
    FreeSessionViewModel freeSessionViewModel = targetScope.getInstance(FreeSessionViewModel.class);
    TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // All nine lookups finish before the constructor is called; an exception from any lookup
    // leaves createInstance with no presenter built.
    return new FreeSessionPresenter(bluetoothPresenterDelegate, locationPresenterDelegate, hardwarePresentationDelegate, schedulersWrapper, freeSessionViewModel, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

}
