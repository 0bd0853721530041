/*
 * Creates a MainActivityWebRouter from a TabHostRouterProvider and a NavigationManager, both
 * fetched from the resolving scope and passed in that order. Its inputs match the main activity
 * details router's, minus the two coaching bundle inputs.
 */
package com.torrodex.coach.presentation.manager.navigation.web;

import toothpick.Factory;
import toothpick.Scope;

public final class MainActivityWebRouter__Factory implements Factory<MainActivityWebRouter> {
  @Override
  public MainActivityWebRouter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider param0 = scope_.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager param1 = scope_.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    return new MainActivityWebRouter(param0, param1);
  }

  /**
   * Returning the given scope unchanged means no scope annotation narrows where the router lives,
   * and the false flags below agree.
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
