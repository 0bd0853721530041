/*
 * Builds a UserRestHRPresenter for Toothpick. It fetches eight dependencies from a Scope and
 * passes them by position to the presenter's constructor. createInstance is the only method with
 * logic. The annotation methods all report false, and getTargetScope returns the caller's scope
 * unchanged, so every lookup runs against the scope the injector was asked from.
 */
package com.torrodex.coach.presentation.settings.user.resthr;

import toothpick.Factory;
import toothpick.Scope;

public final class UserRestHRPresenter__Factory implements Factory<UserRestHRPresenter> {

  @SuppressWarnings("unchecked")
  @Override
  public UserRestHRPresenter createInstance(Scope scope) {
    // targetScope is the scope passed in, because getTargetScope returns its argument. Toothpick's
    // getInstance also searches that scope's parents, so a binding may come from higher up.
    Scope targetScope = getTargetScope(scope);
    // Dependencies are resolved one by one, in this order, before the presenter exists. If a type
    // has no binding reachable from the scope, Toothpick throws and no presenter is built.
    com.torrodex.coach.domain.user.UserMeasuresInteractor userMeasuresInteractor = (com.torrodex.coach.domain.user.UserMeasuresInteractor) targetScope.getInstance(com.torrodex.coach.domain.user.UserMeasuresInteractor.class);
    com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel mainViewModel = (com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel) targetScope.getInstance(com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry userProfileEntry = (com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry) targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = (com.torrodex.coach.presentation.main.tab.TabHostRouterProvider) targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorHandler = (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = (com.torrodex.coach.presentation.manager.navigation.NavigationManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = (com.torrodex.coach.presentation.manager.state.ActivityStateManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The arguments are matched by position, so this order must follow the UserRestHRPresenter
    // constructor's parameter list. Each call builds a new presenter; the factory holds no
    // instance of its own.
    return new UserRestHRPresenter(
        userMeasuresInteractor,
        mainViewModel,
        schedulersWrapper,
        userProfileEntry,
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
    // Returning the given scope means creation is never redirected to a parent or a named scope,
    // and all eight lookups above share it.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
