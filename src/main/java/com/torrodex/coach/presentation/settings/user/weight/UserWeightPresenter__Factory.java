/*
 * Builds a UserWeightPresenter for Toothpick by resolving ten dependencies from the caller's scope
 * and passing them in constructor order. Besides the measures interactor, profile entry, selector
 * view model, schedulers, routing, error, navigation and activity-state objects, it needs an
 * Android Context and an AnalyticsInteractor. The annotation methods all return false, and
 * getTargetScope returns its argument.
 */
package com.torrodex.coach.presentation.settings.user.weight;

import toothpick.Factory;
import toothpick.Scope;

public final class UserWeightPresenter__Factory implements Factory<UserWeightPresenter> {

  @SuppressWarnings("unchecked")
  @Override
  public UserWeightPresenter createInstance(Scope scope) {
    // Because getTargetScope returns its argument, every dependency below is resolved from the
    // scope the caller passed in or from its parents.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.user.UserMeasuresInteractor userMeasuresInteractor = (com.torrodex.coach.domain.user.UserMeasuresInteractor) targetScope.getInstance(com.torrodex.coach.domain.user.UserMeasuresInteractor.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry userProfileEntry = (com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry) targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    // Context is looked up like any other type. The scope or one of its parents must bind
    // android.content.Context, or creation fails with a Toothpick exception.
    android.content.Context context = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    com.torrodex.coach.domain.interactors.AnalyticsInteractor analyticsInteractor = (com.torrodex.coach.domain.interactors.AnalyticsInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    // The selector's view model is requested by class. Whether this presenter shares an instance
    // with UserInfoSelectorFragment depends on how that binding is declared in the scope.
    com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel mainViewModel = (com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel) targetScope.getInstance(com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = (com.torrodex.coach.presentation.main.tab.TabHostRouterProvider) targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorHandler = (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = (com.torrodex.coach.presentation.manager.navigation.NavigationManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = (com.torrodex.coach.presentation.manager.state.ActivityStateManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The ten arguments go in the constructor's parameter order, and a new presenter is returned
    // on each call.
    return new UserWeightPresenter(
        userMeasuresInteractor,
        userProfileEntry,
        context,
        analyticsInteractor,
        mainViewModel,
        schedulersWrapper,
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
    // Keeping the caller's scope means the Context and the other bindings are taken from where the
    // request was made.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
