/*
 * Creates a SessionSettingsPresenter by constructor injection. createInstance pulls six
 * dependencies from the caller's Toothpick scope, including the view model, a UserStateInteractor
 * and a SchedulersWrapper, and passes them in constructor order. getTargetScope keeps the given
 * scope and all annotation flags are false, so the presenter is not bound to a scope.
 */
package com.torrodex.coach.presentation.settings.session;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SessionSettingsPresenter__Factory implements Factory<SessionSettingsPresenter> {

  @Override
  public SessionSettingsPresenter createInstance(Scope scope) {
    // Lookups resolve against the caller's scope and, by Toothpick's rules, its parents.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.settings.session.SessionSettingsViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.settings.session.SessionSettingsViewModel.class);
    com.torrodex.coach.domain.user.UserStateInteractor userInteractor = targetScope.getInstance(com.torrodex.coach.domain.user.UserStateInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Arguments are positional in the constructor's order. If any lookup above throws, no
    // presenter is created.
    return new SessionSettingsPresenter(viewModel, userInteractor, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
