/*
 * Builds a ValuesPresenter for Toothpick by asking one scope for each of its eight collaborators
 * and passing them straight to the constructor. Whatever the scope binds for each type is exactly
 * what the presenter receives, with no defaults or fallbacks here. The ValuesViewModel it looks up
 * is the same type that ValuesFragment__MemberInjector injects into the fragment, which is how
 * presenter and fragment can reach one view model.
 */
package com.torrodex.coach.presentation.settings.session.values;

import toothpick.Factory;
import toothpick.Scope;

public final class ValuesPresenter__Factory implements Factory<com.torrodex.coach.presentation.settings.session.values.ValuesPresenter> {
  @Override public com.torrodex.coach.presentation.settings.session.values.ValuesPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every lookup below uses the scope the
    // caller passed in, not a parent or named scope.
    Scope targetScope = getTargetScope(scope);
    // Lookups run in constructor-parameter order, and the numeric suffix on each local is its
    // position; if any lookup throws, the method exits before the constructor runs and no partly
    // built presenter exists.
    com.torrodex.coach.presentation.settings.session.SessionSettingsArguments sessionSettingsArguments0 = (com.torrodex.coach.presentation.settings.session.SessionSettingsArguments) targetScope.getInstance(com.torrodex.coach.presentation.settings.session.SessionSettingsArguments.class);
    com.torrodex.coach.domain.interactors.DashboardValuesInteractor dashboardInteractor1 = (com.torrodex.coach.domain.interactors.DashboardValuesInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.DashboardValuesInteractor.class);
    com.torrodex.coach.presentation.settings.session.values.ValuesViewModel viewModel2 = (com.torrodex.coach.presentation.settings.session.values.ValuesViewModel) targetScope.getInstance(com.torrodex.coach.presentation.settings.session.values.ValuesViewModel.class);
    com.torrodex.coach.domain.boundaries.SelectedSportProvider sportProvider3 = (com.torrodex.coach.domain.boundaries.SelectedSportProvider) targetScope.getInstance(com.torrodex.coach.domain.boundaries.SelectedSportProvider.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulers4 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler5 = (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager6 = (com.torrodex.coach.presentation.manager.navigation.NavigationManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager7 = (com.torrodex.coach.presentation.manager.state.ActivityStateManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Arguments are positional, but all eight types differ, so a change to the constructor's
    // parameter order or types fails to compile until this call is changed to match, rather than
    // silently swapping values.
    return new com.torrodex.coach.presentation.settings.session.values.ValuesPresenter(sessionSettingsArguments0, dashboardInteractor1, viewModel2, sportProvider3, schedulers4, errorPresentationHandler5, navigationManager6, activityStateManager7);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false from every flag makes the presenter unscoped to the library: it is not bound
   * to one scope and not kept as a singleton or as releasable, at the type or the provider level.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
