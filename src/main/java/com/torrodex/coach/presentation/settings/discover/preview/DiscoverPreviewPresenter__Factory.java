/*
 * Creates a DiscoverPreviewPresenter by constructor injection. createInstance resolves eight
 * dependencies from the given Toothpick scope, from Context and DiscoverItem through to
 * ActivityStateManager, and passes them in the constructor's order. getTargetScope keeps the
 * caller's scope and every annotation flag is false, so this factory binds the presenter to no
 * particular scope.
 */
package com.torrodex.coach.presentation.settings.discover.preview;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DiscoverPreviewPresenter__Factory implements Factory<DiscoverPreviewPresenter> {

  @Override
  public DiscoverPreviewPresenter createInstance(Scope scope) {
    // The target scope is the caller's own scope, so each lookup below sees that scope's bindings
    // and, by Toothpick's lookup rules, those of its parents.
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    com.torrodex.coach.presentation.settings.discover.DiscoverItem discoverItem = targetScope.getInstance(com.torrodex.coach.presentation.settings.discover.DiscoverItem.class);
    // This resolves the same DiscoverPreviewViewModel type that
    // DiscoverPreviewFragment__MemberInjector assigns to the fragment.
    com.torrodex.coach.presentation.settings.discover.preview.DiscoverPreviewViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.settings.discover.preview.DiscoverPreviewViewModel.class);
    com.torrodex.coach.domain.interactors.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Locals are passed positionally in constructor order. If any lookup above throws, no
    // presenter is constructed.
    return new DiscoverPreviewPresenter(context, discoverItem, viewModel, analyticsInteractor, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager);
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
