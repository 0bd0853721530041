/*
 * Creates a TabFlowPresenter from five dependencies resolved in the given scope. These include a
 * TabHostRouterProvider, which the scope builds through its own factory or binding. The presenter
 * receives everything through its constructor. Each call constructs a new presenter.
 */
package com.torrodex.coach.presentation.main.tab;

import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TabFlowPresenter__Factory implements Factory<TabFlowPresenter> {
  

  @Override
  public TabFlowPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TabFlowPresenter tabFlowPresenter = new TabFlowPresenter(
    targetScope.getInstance(TabFlowViewModel.class)
    , targetScope.getInstance(TabHostRouterProvider.class)
    , targetScope.getInstance(ErrorPresentationHandler.class)
    , targetScope.getInstance(NavigationManager.class)
    , targetScope.getInstance(ActivityStateManager.class)
    );    
    return tabFlowPresenter;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
