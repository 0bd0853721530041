/*
 * Creates a WelcomePresenter for Toothpick by resolving each of its thirteen constructor arguments
 * from the scope and passing them in. The target scope is the scope passed in, so each dependency
 * is looked up from there and, if not bound there, from its parent scopes. No member injector runs
 * after construction, so the presenter receives everything through its constructor. All annotation
 * flags return false, leaving the binding unscoped.
 */
package com.torrodex.coach.presentation.authorization.welcome;

import toothpick.Factory;
import toothpick.Scope;

public final class WelcomePresenter__Factory implements Factory<WelcomePresenter> {
  @Override public WelcomePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Java evaluates these lookups left to right, so every dependency is fetched or created before
    // the constructor runs. The casts and their order must match the constructor's parameter list;
    // adding or reordering a parameter means changing this call to match.
    WelcomePresenter welcomePresenter = new WelcomePresenter(
        (com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode) targetScope.getInstance(com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode.class),
        (android.content.Context) targetScope.getInstance(android.content.Context.class),
        (com.torrodex.coach.presentation.authorization.welcome.WelcomeViewModel) targetScope.getInstance(com.torrodex.coach.presentation.authorization.welcome.WelcomeViewModel.class),
        (com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate) targetScope.getInstance(com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate.class),
        (com.torrodex.coach.domain.onboarding.OnboardingInteractor) targetScope.getInstance(com.torrodex.coach.domain.onboarding.OnboardingInteractor.class),
        (com.torrodex.coach.presentation.common.popup.PopupController) targetScope.getInstance(com.torrodex.coach.presentation.common.popup.PopupController.class),
        (com.torrodex.coach.domain.interactors.AnalyticsInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class),
        (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class),
        (com.torrodex.coach.presentation.common.offline.OnlineActionDelegate) targetScope.getInstance(com.torrodex.coach.presentation.common.offline.OnlineActionDelegate.class),
        (com.torrodex.coach.presentation.common.chroma.ChromaController) targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class),
        (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler) targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class),
        (com.torrodex.coach.presentation.manager.navigation.NavigationManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class),
        (com.torrodex.coach.presentation.manager.state.ActivityStateManager) targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class)
    );
    return welcomePresenter;
  }

  /**
   * Returning the given scope unchanged means the presenter's dependencies are resolved from the
   * scope where the request was made, not from an annotated ancestor scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These flags all answer false, so nothing marks one presenter instance for reuse and each
   * request through this factory goes to createInstance.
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
