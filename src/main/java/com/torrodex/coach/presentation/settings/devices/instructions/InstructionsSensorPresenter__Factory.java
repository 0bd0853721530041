/*
 * Builds an InstructionsSensorPresenter for the Toothpick injector by constructor injection.
 * createInstance resolves ten dependencies from the caller's scope, used unchanged as the target
 * scope, and passes them to the constructor in parameter order. All five annotation flags report
 * false, so the presenter is not tied to a scope or marked for reuse.
 */
package com.torrodex.coach.presentation.settings.devices.instructions;

import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsParams;

import toothpick.Factory;
import toothpick.Scope;

public final class InstructionsSensorPresenter__Factory implements Factory<InstructionsSensorPresenter> {
  @Override
  public InstructionsSensorPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in this order. If the scope cannot supply any one type, the call stops there and
    // no presenter is built.
    BluetoothPresenterDelegate bluetoothPresenterDelegate = targetScope.getInstance(BluetoothPresenterDelegate.class);
    LocationPresenterDelegate locationPresenterDelegate = targetScope.getInstance(LocationPresenterDelegate.class);
    // InstructionsParams comes from the scope like a service, so whoever sets up the scope must
    // make one available before the presenter is requested.
    InstructionsParams params = targetScope.getInstance(InstructionsParams.class);
    // This is resolved from the same scope the fragment's member injector uses. Both therefore see
    // one view model only when the scope binds it to a single instance.
    InstructionsSensorViewModel viewModel = targetScope.getInstance(InstructionsSensorViewModel.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    AppLanguageInteractor appLanguageInteractor = targetScope.getInstance(AppLanguageInteractor.class);
    TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Arguments are positional, so this order must match the InstructionsSensorPresenter
    // constructor whenever its parameters change.
    return new InstructionsSensorPresenter(bluetoothPresenterDelegate, locationPresenterDelegate, params, viewModel, analyticsInteractor, appLanguageInteractor, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager);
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
