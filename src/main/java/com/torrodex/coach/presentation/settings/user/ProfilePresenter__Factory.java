/*
 * Constructs ProfilePresenter for the Toothpick container by looking up each of its nine
 * constructor dependencies in the given scope and passing them to the constructor. The presenter
 * gets no field injection afterwards, so everything it needs arrives through the constructor.
 * Every call yields a new presenter; whether the dependencies themselves are shared depends on how
 * the scope binds them.
 */
package com.torrodex.coach.presentation.settings.user;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfilePresenter__Factory implements Factory<ProfilePresenter> {
  @Override
  public ProfilePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in this order, and if any of them fails its exception propagates and no
    // presenter is built.
    L10n l10n = targetScope.getInstance(L10n.class);
    ProfileViewModel viewModel = targetScope.getInstance(ProfileViewModel.class);
    UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
    AppLanguageInteractor appLanguageInteractor = targetScope.getInstance(AppLanguageInteractor.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    TabHostRouterProvider routerProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // ProfileFragment__MemberInjector assigns a ProfileViewModel from the same kind of scope, so
    // the fragment and this presenter share one object only when the scope binds a single
    // instance.
    ProfilePresenter profilePresenter = new ProfilePresenter(l10n, viewModel, userProfileEntry, appLanguageInteractor,
        schedulers, routerProvider, errorHandler, navigationManager, activityStateManager);
    return profilePresenter;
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
