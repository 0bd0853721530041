/*
 * Creates a PrivacyPresenter by constructor injection. createInstance resolves seven dependencies
 * from the caller's Toothpick scope, from ConsentInteractor and OnlineActionDelegate to
 * ActivityStateManager, and passes them in constructor order. getTargetScope keeps the given scope
 * and every annotation flag is false, so no scope is imposed on the presenter.
 */
package com.torrodex.coach.presentation.settings.privacy;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PrivacyPresenter__Factory implements Factory<PrivacyPresenter> {

  @Override
  public PrivacyPresenter createInstance(Scope scope) {
    // Each lookup below searches the caller's scope and, by Toothpick's rules, its parents.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.interactors.ConsentInteractor consentInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ConsentInteractor.class);
    com.torrodex.coach.presentation.common.offline.OnlineActionDelegate onlineActionDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.offline.OnlineActionDelegate.class);
    // This is the same PrivacyViewModel type that PrivacyFragment__MemberInjector assigns to the
    // fragment.
    com.torrodex.coach.presentation.settings.privacy.PrivacyViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.settings.privacy.PrivacyViewModel.class);
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Arguments are positional and must follow the constructor's parameter order. A throw from any
    // lookup above means no presenter is built.
    return new PrivacyPresenter(consentInteractor, onlineActionDelegate, viewModel, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
