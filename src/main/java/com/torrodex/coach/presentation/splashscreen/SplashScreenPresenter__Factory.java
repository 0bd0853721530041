/*
 * Builds a SplashScreenPresenter for Toothpick by resolving nine dependencies from the caller's
 * scope and passing them by position to the constructor. They include the splash view model,
 * DeviceLifecycle, the user-state interactor, a SingleActivityProvider, schedulers, a
 * SplashConfig, and the error, navigation and activity-state objects. The annotation methods all
 * return false, and getTargetScope keeps the given scope.
 */
package com.torrodex.coach.presentation.splashscreen;

import toothpick.Factory;
import toothpick.Scope;

public final class SplashScreenPresenter__Factory implements Factory<SplashScreenPresenter> {

  @SuppressWarnings("unchecked")
  @Override
  public SplashScreenPresenter createInstance(Scope scope) {
    // targetScope is the scope passed in, so the view model found here comes from the same scope
    // the activity's injector would use when both are requested from one scope.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.splashscreen.SplashScreenViewModel viewModel = (com.torrodex.coach.presentation.splashscreen.SplashScreenViewModel) targetScope.getInstance(com.torrodex.coach.presentation.splashscreen.SplashScreenViewModel.class);
    // Each lookup runs before construction. A type with no reachable binding, such as
    // SplashConfig, makes Toothpick throw, and no presenter is built.
    com.torrodex.coach.device.lifecycle.DeviceLifecycle deviceLifecycle = (com.torrodex.coach.device.lifecycle.DeviceLifecycle) targetScope.getInstance(com.torrodex.coach.device.lifecycle.DeviceLifecycle.class);
    com.torrodex.coach.domain.user.UserStateInteractor userStateInteractor = (com.torrodex.coach.domain.user.UserStateInteractor) targetScope.getInstance(com.torrodex.coach.domain.user.UserStateInteractor.class);
    com.torrodex.coach.domain.boundaries.SingleActivityProvider activityProvider = (com.torrodex.coach.domain.boundaries.SingleActivityProvider) targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.splashscreen.SplashConfig splashScreenConfig = (com.torrodex.coach.presentation.splashscreen.SplashConfig) targetScope.getInstance(com.torrodex.coach.presentation.splashscreen.SplashConfig.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorHandler = (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = (com.torrodex.coach.presentation.manager.navigation.NavigationManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = (com.torrodex.coach.presentation.manager.state.ActivityStateManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The nine arguments follow the constructor's parameter order, and each call returns a new
    // presenter.
    return new SplashScreenPresenter(
        viewModel,
        deviceLifecycle,
        userStateInteractor,
        activityProvider,
        schedulersWrapper,
        splashScreenConfig,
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
    // Returning the argument unchanged keeps creation and all nine lookups in the caller's scope.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
