/*
 * Constructs UserHeightPresenter for the Toothpick container. It resolves the presenter's nine
 * dependencies from the given scope, including an Android Context and a UserInfoSelectorViewModel,
 * and passes them to the constructor in its parameter order. No fields are injected after
 * construction, and each call returns a new presenter.
 */
package com.torrodex.coach.presentation.settings.user.height;

import android.content.Context;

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

public final class UserHeightPresenter__Factory implements Factory<UserHeightPresenter> {
  @Override
  public UserHeightPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserMeasuresInteractor userMeasuresInteractor = targetScope.getInstance(UserMeasuresInteractor.class);
    // The scope must hold a Context binding. None of the other presenter factories in this package
    // family request one.
    Context context = targetScope.getInstance(android.content.Context.class);
    UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
    // UserMaxHRPresenter__Factory requests the same selector view model type, so the two
    // presenters share one object only if the scope binds it once.
    UserInfoSelectorViewModel viewModel = targetScope.getInstance(UserInfoSelectorViewModel.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    TabHostRouterProvider routerProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Argument order follows the constructor, with viewModel before schedulers. A lookup that
    // fails above ends the method before this point.
    UserHeightPresenter userHeightPresenter = new UserHeightPresenter(userMeasuresInteractor, context,
        userProfileEntry, viewModel, schedulers, routerProvider, errorHandler, navigationManager,
        activityStateManager);
    return userHeightPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
