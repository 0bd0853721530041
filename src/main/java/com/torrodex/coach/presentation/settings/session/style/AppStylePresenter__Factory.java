/*
 * Builds an AppStylePresenter with constructor injection. createInstance pulls six dependencies
 * from the given Toothpick scope, in the constructor's parameter order, and passes them in. No
 * member injector runs afterwards, so the presenter's dependencies are exactly those constructor
 * arguments. Every annotation flag returns false and getTargetScope returns its argument, so the
 * presenter is not tied to a scope or kept as a singleton.
 */
package com.torrodex.coach.presentation.settings.session.style;

import com.torrodex.coach.domain.boundaries.AppStyleProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class AppStylePresenter__Factory implements Factory<AppStylePresenter> {

  @Override
  public AppStylePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // These lookups mirror the constructor's parameter order. Adding or reordering a parameter
    // means changing both the lookups and the constructor call on the last line.
    AppStyleProvider appStyleProvider = targetScope.getInstance(AppStyleProvider.class);
    AppStyleViewModel appStyleViewModel = targetScope.getInstance(AppStyleViewModel.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    return new AppStylePresenter(appStyleProvider, appStyleViewModel, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
