/*
 * Creates a DebugLogPresenter by constructor injection: createInstance resolves each of the six
 * constructor arguments from the scope with one getInstance call apiece and passes them straight
 * to the constructor. No member injector runs, so the presenter's dependencies arrive only through
 * that call. Every flag method returns false, so the factory asks for no scoping, singleton or
 * releasable handling.
 */
package com.torrodex.coach.presentation.debug.log;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugLogPresenter__Factory implements Factory   <com.torrodex.coach.presentation.debug.log.DebugLogPresenter> {
  @Override public com.torrodex.coach.presentation.debug.log.DebugLogPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so lookups use the caller's scope and its parents.
    Scope targetScope = getTargetScope(scope);
    // The fragment's injector requests DebugLogViewModel from its scope too; only the scope's
    // binding decides whether both hold the same object.
    com.torrodex.coach.presentation.debug.log.DebugLogViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.debug.log.DebugLogViewModel.class);
    com.torrodex.coach.domain.interactors.DebugLoggingInteractor debugLoggingInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.DebugLoggingInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Values go to the constructor in parameter order; the scope itself is not passed on.
    return new com.torrodex.coach.presentation.debug.log.DebugLogPresenter(viewModel, debugLoggingInteractor, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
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
