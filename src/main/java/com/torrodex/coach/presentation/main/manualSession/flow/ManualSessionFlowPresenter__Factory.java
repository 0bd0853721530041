/*
 * Builds a ManualSessionFlowPresenter for the Toothpick injector. It resolves a router, the flow
 * view model, an error handler, a navigation manager and a state manager from the caller's scope,
 * then passes them to the constructor in that order. Every flag is false and getTargetScope
 * returns its argument, so each request yields a fresh, unscoped presenter.
 */
package com.torrodex.coach.presentation.main.manualSession.flow;

import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ManualSessionFlowPresenter__Factory implements Factory<ManualSessionFlowPresenter> {
  @Override
  public ManualSessionFlowPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ActivityDetailsRouter param1 = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class);
    // The flow fragment's member injector requests this same view model type. Whether both receive
    // one object depends on the scope's binding.
    ManualSessionFlowViewModel param2 = targetScope.getInstance(com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowViewModel.class);
    ErrorPresentationHandler param3 = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    NavigationManager param4 = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    ActivityStateManager param5 = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The five arguments are positional and must match the constructor. Any failed lookup above
    // stops creation first.
    return new ManualSessionFlowPresenter(param1, param2, param3, param4, param5);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
