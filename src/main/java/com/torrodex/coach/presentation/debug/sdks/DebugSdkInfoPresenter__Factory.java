/*
 * Creates a DebugSdkInfoPresenter by constructor injection: createInstance resolves each of the
 * seven constructor arguments from the scope, one getInstance call apiece, and passes them to the
 * constructor. No member injector runs, so the presenter receives its dependencies only through
 * that call. All flag methods return false, so the factory asks for no scoping, singleton or
 * releasable handling.
 */
package com.torrodex.coach.presentation.debug.sdks;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugSdkInfoPresenter__Factory implements Factory   <com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoPresenter> {
  @Override public com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoPresenter createInstance(Scope scope) {
    // The scope is returned unchanged, so each value comes from the caller's scope or its parents.
    Scope targetScope = getTargetScope(scope);
    // The mode is resolved by class, so whichever SdkInformationMode the scope provides is the one
    // this presenter is built with.
    com.torrodex.coach.presentation.debug.sdks.SdkInformationMode mode = targetScope.getInstance(com.torrodex.coach.presentation.debug.sdks.SdkInformationMode.class);
    // The fragment's injector requests DebugSdkInfoViewModel from its scope too; the scope's
    // binding alone decides whether both share it.
    com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoViewModel.class);
    com.torrodex.coach.domain.interactors.DebugSdkInfoInteractor debugSdkInfoInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.DebugSdkInfoInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Values are passed in constructor parameter order; the scope itself stays with the factory.
    return new com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoPresenter(mode, viewModel, debugSdkInfoInteractor, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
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
