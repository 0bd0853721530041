/*
 * Creates a TabHostRouterProvider from two scope dependencies: router parameters and the
 * navigation manager. createInstance constructs a new provider on every call, and since all flags
 * are false, any sharing of that provider depends on how the scope binds it.
 */
package com.torrodex.coach.presentation.main.tab;

import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TabHostRouterProvider__Factory implements Factory<TabHostRouterProvider> {
  

  @Override
  public TabHostRouterProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TabHostRouterProvider tabHostRouterProvider = new TabHostRouterProvider(
    targetScope.getInstance(ArticlesOpinionsRouterParams.class)
    , targetScope.getInstance(NavigationManager.class)
    );    
    return tabHostRouterProvider;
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
