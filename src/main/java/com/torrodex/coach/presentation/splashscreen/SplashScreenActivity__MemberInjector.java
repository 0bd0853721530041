/*
 * Injects a SplashScreenActivity's fields from a Toothpick Scope. It runs the BaseActivity
 * injector first, then sets the activity's view model and deeplink handler.
 */
package com.torrodex.coach.presentation.splashscreen;

import com.torrodex.coach.presentation.common.base.BaseActivity;
import com.torrodex.coach.presentation.common.base.BaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SplashScreenActivity__MemberInjector implements MemberInjector<SplashScreenActivity> {
  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public void inject(SplashScreenActivity target, Scope scope) {
    // Base class fields are injected first. The two fields below are assigned directly, so neither
    // may be private.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = (com.torrodex.coach.presentation.splashscreen.SplashScreenViewModel) scope.getInstance(com.torrodex.coach.presentation.splashscreen.SplashScreenViewModel.class);
    // deeplinkHandler is declared with the DeeplinkRouter type, and the injector fills it with
    // whatever the scope binds to that class.
    target.deeplinkHandler = (com.torrodex.coach.presentation.manager.navigation.DeeplinkRouter) scope.getInstance(com.torrodex.coach.presentation.manager.navigation.DeeplinkRouter.class);
  }
}
