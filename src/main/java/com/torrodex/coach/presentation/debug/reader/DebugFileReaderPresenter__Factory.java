/*
 * Creates a DebugFileReaderPresenter by constructor injection: createInstance fetches each of the
 * seven constructor arguments from the scope, one getInstance call apiece, and passes them to the
 * constructor. No member injector is used, so the presenter gets its dependencies only through
 * that call. Every flag method returns false, so the factory requests no scoping, singleton or
 * releasable handling.
 */
package com.torrodex.coach.presentation.debug.reader;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugFileReaderPresenter__Factory implements Factory   <com.torrodex.coach.presentation.debug.reader.DebugFileReaderPresenter> {
  @Override public com.torrodex.coach.presentation.debug.reader.DebugFileReaderPresenter createInstance(Scope scope) {
    // The scope comes back unchanged, so all lookups go to the caller's scope and its parents.
    Scope targetScope = getTargetScope(scope);
    // The args are resolved by class like any other dependency, so whatever DebugFileReaderArgs
    // the scope provides is what this presenter is built with.
    com.torrodex.coach.presentation.debug.reader.DebugFileReaderArgs args = targetScope.getInstance(com.torrodex.coach.presentation.debug.reader.DebugFileReaderArgs.class);
    // The fragment's injector also requests DebugFileReaderViewModel from its scope; whether both
    // share one object depends on that scope's binding.
    com.torrodex.coach.presentation.debug.reader.DebugFileReaderViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.debug.reader.DebugFileReaderViewModel.class);
    com.torrodex.coach.domain.interactors.DebugLoggingInteractor debugLoggingInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.DebugLoggingInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Arguments are passed in constructor parameter order; the presenter is not given the scope.
    return new com.torrodex.coach.presentation.debug.reader.DebugFileReaderPresenter(args, viewModel, debugLoggingInteractor, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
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
