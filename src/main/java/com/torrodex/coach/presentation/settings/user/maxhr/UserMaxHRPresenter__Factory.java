/*
 * Constructs UserMaxHRPresenter for the Toothpick container by resolving its eight constructor
 * dependencies from the given scope and passing them in the constructor's parameter order. It
 * shares UserMeasuresInteractor, UserProfileEntry and UserInfoSelectorViewModel with
 * UserHeightPresenter__Factory but needs no Context. Each call returns a new presenter, and
 * nothing is injected into its fields afterwards.
 */
package com.torrodex.coach.presentation.settings.user.maxhr;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.user.UserMeasuresInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel;

import toothpick.Factory;
import toothpick.Scope;

public final class UserMaxHRPresenter__Factory implements Factory<UserMaxHRPresenter> {
  @Override
  public UserMaxHRPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserMeasuresInteractor userMeasuresInteractor = targetScope.getInstance(UserMeasuresInteractor.class);
    UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    // The view model is looked up after schedulers to match this constructor, where schedulers
    // comes before viewModel; in UserHeightPresenter the order is reversed.
    UserInfoSelectorViewModel viewModel = targetScope.getInstance(UserInfoSelectorViewModel.class);
    TabHostRouterProvider routerProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // A lookup that fails above ends the method with its exception, so a partly built presenter is
    // never returned.
    UserMaxHRPresenter userMaxHRPresenter = new UserMaxHRPresenter(userMeasuresInteractor, userProfileEntry,
        schedulers, viewModel, routerProvider, errorHandler, navigationManager, activityStateManager);
    return userMaxHRPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution stays in the caller's scope, and no other scope is chosen here.
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
