/*
 * Creates a CoachingFlowPresenter from seven bindings of the requesting scope. They cover the
 * active tab, the flow arguments, the view model, a tab host router provider, error presentation,
 * navigation and activity state, and they are passed positionally to the constructor.
 * CoachingFlowFragment__MemberInjector looks up CoachingFlowViewModel as well, so presenter and
 * fragment share one only when the scope binds a single instance.
 */
package com.torrodex.coach.presentation.common.coaching_catalog;

import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;
import com.torrodex.coach.presentation.model.pages.MainPages;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingFlowPresenter__Factory implements Factory<CoachingFlowPresenter> {
  @Override
  public CoachingFlowPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The tab and the flow arguments are resolved as ordinary bindings, so the requesting scope
    // must provide both for the presenter to be built.
    MainPages.Tab tab = targetScope.getInstance(MainPages.Tab.class);
    CoachingFlowArguments coachingFlowArguments = targetScope.getInstance(CoachingFlowArguments.class);
    CoachingFlowViewModel coachingFlowViewModel = targetScope.getInstance(CoachingFlowViewModel.class);
    TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // The constructor receives the seven values in lookup order; reordering them would mismatch
    // parameters of different types.
    return
        new CoachingFlowPresenter(tab,
            coachingFlowArguments,
            coachingFlowViewModel,
            tabHostRouterProvider,
            errorPresentationHandler,
            navigationManager,
            activityStateManager
        );
  }

  /**
   * Returning the given scope keeps every lookup in the scope that requested the presenter.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
