/*
 * Assembles a LandscapePresenter from seven dependencies, each fetched from the scope passed to
 * createInstance and handed to the constructor in a fixed order. The order is: the landscape
 * arguments, the state provider, the scheduler wrapper, the view model, the error handler, the
 * navigation manager and the activity state manager. The scope used is the caller's own, and the
 * five flag methods all report false, so the factory asks for no caching or release handling.
 */
package com.torrodex.coach.presentation.landscape;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LandscapePresenter__Factory implements toothpick.Factory<com.torrodex.coach.presentation.landscape.LandscapePresenter> {

  @Override
  public com.torrodex.coach.presentation.landscape.LandscapePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // LandscapeArgs is looked up by class alone, with no name, so the presenter receives whatever
    // LandscapeArgs binding the scope resolves.
    LandscapeArgs _args = targetScope.getInstance(com.torrodex.coach.presentation.landscape.LandscapeArgs.class);
    LandscapeStateProvider stateProvider = targetScope.getInstance(com.torrodex.coach.presentation.landscape.LandscapeStateProvider.class);
    SchedulersWrapper schedulers = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // This view model is fetched separately from the one LandscapeActivity__MemberInjector sets;
    // activity and presenter share one object only if the scope binds LandscapeViewModel to a
    // single instance.
    LandscapeViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.landscape.LandscapeViewModel.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Arguments are positional, so adding or reordering a constructor parameter means changing
    // this list to match.
    LandscapePresenter landscapePresenter = new com.torrodex.coach.presentation.landscape.LandscapePresenter(
      _args, stateProvider, schedulers, viewModel, errorPresentationHandler, navigationManager, activityStateManager
    );
    return landscapePresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
