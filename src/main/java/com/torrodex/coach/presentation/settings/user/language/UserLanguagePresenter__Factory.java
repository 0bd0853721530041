/*
 * Constructs UserLanguagePresenter for the Toothpick container by resolving its eight constructor
 * dependencies from the given scope and passing them straight to the constructor. Unlike the
 * profile and measurement presenters, it takes a UserLanguageInteractor and no UserProfileEntry.
 * Each call yields a new presenter, with no later field injection.
 */
package com.torrodex.coach.presentation.settings.user.language;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.UserLanguageInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UserLanguagePresenter__Factory implements Factory<UserLanguagePresenter> {
  @Override
  public UserLanguagePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    L10n l10n = targetScope.getInstance(L10n.class);
    // UserLanguageFragment__MemberInjector requests this same view model type, so the fragment and
    // the presenter share state only when the scope binds one instance.
    UserLanguageViewModel viewModel = targetScope.getInstance(UserLanguageViewModel.class);
    UserLanguageInteractor userLanguageInteractor = targetScope.getInstance(UserLanguageInteractor.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    TabHostRouterProvider routerProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // If any lookup above fails, its exception propagates and no presenter is created.
    UserLanguagePresenter userLanguagePresenter = new UserLanguagePresenter(l10n, viewModel, userLanguageInteractor,
        schedulers, routerProvider, errorHandler, navigationManager, activityStateManager);
    return userLanguagePresenter;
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
    // All of the annotation checks return false, so this factory reports no scope, singleton or
    // releasable marking for the presenter.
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
