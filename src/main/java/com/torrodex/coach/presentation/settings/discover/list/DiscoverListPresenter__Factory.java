/*
 * Builds a DiscoverListPresenter by constructor injection. createInstance resolves six
 * dependencies from the scope: the list view model, router provider, error handler, navigation
 * manager, activity state manager and a UserLanguageInteractor. Unlike the sensor tutorial
 * presenters, it takes no Bluetooth or location delegates. Every flag method returns false, so
 * each request produces a new presenter bound to no scope.
 */
package com.torrodex.coach.presentation.settings.discover.list;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DiscoverListPresenter__Factory implements Factory<DiscoverListPresenter> {

  @Override public DiscoverListPresenter createInstance(Scope scope) {
    // The target scope is the caller's own, so every lookup resolves there or in its parent
    // scopes.
    Scope targetScope = getTargetScope(scope);
    // The lookups are positional and must match the constructor's parameter order. All of them run
    // before the constructor, so a lookup that fails prevents the presenter from being built.
    DiscoverListPresenter discoverListPresenter = new DiscoverListPresenter(

      //com.torrodex.coach.presentation.settings.discover.list.DiscoverListViewModel
      targetScope.getInstance(com.torrodex.coach.presentation.settings.discover.list.DiscoverListViewModel.class),

      //java.lang.Class<com.torrodex.coach.presentation.main.tab.TabHostRouterProvider>
      //com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
      targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class),

      //java.lang.Class<com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler>
      //com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
      targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class),

      //java.lang.Class<com.torrodex.coach.presentation.manager.navigation.NavigationManager>
      //com.torrodex.coach.presentation.manager.navigation.NavigationManager
      targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class),

      //java.lang.Class<com.torrodex.coach.presentation.manager.state.ActivityStateManager>
      //com.torrodex.coach.presentation.manager.state.ActivityStateManager
      targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class),

      //java.lang.Class<com.torrodex.coach.domain.interactors.UserLanguageInteractor>
      //com.torrodex.coach.domain.interactors.UserLanguageInteractor
      targetScope.getInstance(com.torrodex.coach.domain.interactors.UserLanguageInteractor.class));
    return discoverListPresenter;
  }

  /**
   * Returning the given scope keeps the presenter in the requesting scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

}
