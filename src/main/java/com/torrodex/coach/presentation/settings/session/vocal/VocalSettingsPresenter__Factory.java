/*
 * Creates a VocalSettingsPresenter for Toothpick by pulling its eight dependencies out of one
 * scope and handing them to the constructor. The vocal settings interactor, the selected-sport
 * provider and the session settings arguments come from the same scope as the schedulers, error
 * handler and navigation and activity-state managers, so the scope alone decides which instances
 * are used. The VocalSettingsViewModel requested here is the type
 * VocalSettingsFragment__MemberInjector puts into the fragment, which lets both sides work on one
 * view model.
 */
package com.torrodex.coach.presentation.settings.session.vocal;

import toothpick.Factory;
import toothpick.Scope;

public final class VocalSettingsPresenter__Factory implements Factory<com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsPresenter> {
  @Override public com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsPresenter createInstance(Scope scope) {
    // The scope passes through unchanged, so all lookups resolve against the caller's scope rather
    // than a parent or named one.
    Scope targetScope = getTargetScope(scope);
    // Each lookup follows the constructor's parameter order, with the view model first here; if
    // one throws, the constructor is never reached and nothing is built.
    com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsViewModel viewModel0 = (com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsViewModel) targetScope.getInstance(com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsViewModel.class);
    com.torrodex.coach.domain.boundaries.SelectedSportProvider selectedSportProvider1 = (com.torrodex.coach.domain.boundaries.SelectedSportProvider) targetScope.getInstance(com.torrodex.coach.domain.boundaries.SelectedSportProvider.class);
    com.torrodex.coach.domain.interactors.VocalSettingsInteractor vocalSettingsInteractor2 = (com.torrodex.coach.domain.interactors.VocalSettingsInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.VocalSettingsInteractor.class);
    com.torrodex.coach.presentation.settings.session.SessionSettingsArguments sessionSettingsArguments3 = (com.torrodex.coach.presentation.settings.session.SessionSettingsArguments) targetScope.getInstance(com.torrodex.coach.presentation.settings.session.SessionSettingsArguments.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper4 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler5 = (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager6 = (com.torrodex.coach.presentation.manager.navigation.NavigationManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager7 = (com.torrodex.coach.presentation.manager.state.ActivityStateManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The eight argument types are all distinct, so reordering or retyping the constructor's
    // parameters breaks compilation here until this call is updated, instead of passing a value to
    // the wrong parameter.
    return new com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsPresenter(viewModel0, selectedSportProvider1, vocalSettingsInteractor2, sessionSettingsArguments3, schedulersWrapper4, errorPresentationHandler5, navigationManager6, activityStateManager7);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False everywhere marks the presenter as unscoped: no scope annotation, no singleton and
   * nothing releasable, so the library does not bind it to a particular scope.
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
