/*
 * Creates a VocalFrequencyPresenter for Toothpick by resolving its seven dependencies from one
 * scope and passing them to the constructor. Unlike the other two settings presenters, it takes no
 * selected-sport provider; its interactor is the vocal frequency settings one. The
 * VocalFrequencyViewModel it requests is the type injected into VocalFrequencyFragment, which is
 * how presenter and fragment can reach one view model.
 */
package com.torrodex.coach.presentation.settings.session.vocal.frequency;

import toothpick.Factory;
import toothpick.Scope;

public final class VocalFrequencyPresenter__Factory implements Factory<com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyPresenter> {
  @Override public com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyPresenter createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so every lookup resolves in the caller's scope and
    // not in a parent or named one.
    Scope targetScope = getTargetScope(scope);
    // Lookups follow the constructor's parameter order, with the suffix on each local giving its
    // position; a failing lookup ends the method before the constructor runs.
    com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyViewModel viewModel0 = (com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyViewModel) targetScope.getInstance(com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyViewModel.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper1 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor vocalFrequencySettingsInteractor2 = (com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor.class);
    com.torrodex.coach.presentation.settings.session.SessionSettingsArguments sessionSettingsArguments3 = (com.torrodex.coach.presentation.settings.session.SessionSettingsArguments) targetScope.getInstance(com.torrodex.coach.presentation.settings.session.SessionSettingsArguments.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler4 = (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager5 = (com.torrodex.coach.presentation.manager.navigation.NavigationManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager6 = (com.torrodex.coach.presentation.manager.state.ActivityStateManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // All seven parameter types differ, so any change to the constructor's parameter list fails to
    // compile here until this call matches, rather than swapping arguments unnoticed.
    return new com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyPresenter(viewModel0, schedulersWrapper1, vocalFrequencySettingsInteractor2, sessionSettingsArguments3, errorPresentationHandler4, navigationManager5, activityStateManager6);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag returns false, so the presenter is unscoped to the library: not bound to a
   * particular scope, not a singleton and not releasable.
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
