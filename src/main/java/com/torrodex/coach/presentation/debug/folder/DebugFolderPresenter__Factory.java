/*
 * Creates a DebugFolderPresenter by constructor injection: createInstance makes one getInstance
 * call per constructor argument, seven in all, and passes the results to the constructor. No
 * member injector is involved, so everything the presenter receives arrives through that call. All
 * flag methods return false, so the factory asks for no scoping, singleton or releasable handling.
 */
package com.torrodex.coach.presentation.debug.folder;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugFolderPresenter__Factory implements Factory   <com.torrodex.coach.presentation.debug.folder.DebugFolderPresenter> {
  @Override public com.torrodex.coach.presentation.debug.folder.DebugFolderPresenter createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so every value below comes from whatever that
    // scope or its parents provide for the requested class.
    Scope targetScope = getTargetScope(scope);
    // Type is resolved like any other dependency, so the scope decides which
    // FileSystemGatewayApi.Type this presenter is built with.
    com.torrodex.coach.domain.gateways.FileSystemGatewayApi.Type type = targetScope.getInstance(com.torrodex.coach.domain.gateways.FileSystemGatewayApi.Type.class);
    // The fragment's injector also asks its scope for DebugFolderViewModel by class; whether both
    // get the same object depends on how that scope binds it.
    com.torrodex.coach.presentation.debug.folder.DebugFolderViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.debug.folder.DebugFolderViewModel.class);
    com.torrodex.coach.domain.interactors.DebugLoggingInteractor debugLoggingInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.DebugLoggingInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The resolved values are passed in the constructor's parameter order; the presenter keeps no
    // reference to the scope.
    return new com.torrodex.coach.presentation.debug.folder.DebugFolderPresenter(type, viewModel, debugLoggingInteractor, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
