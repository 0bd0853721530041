/*
 * Fills the injected fields of a LandscapeActivity. The BaseActivity member injector first sets
 * the fields the base class declares, and then the activity's viewModel is set to a
 * LandscapeViewModel from the same scope.
 */
package com.torrodex.coach.presentation.landscape;

import com.torrodex.coach.presentation.common.base.BaseActivity;
import com.torrodex.coach.presentation.common.base.BaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LandscapeActivity__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.landscape.LandscapeActivity> {

  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override
  public void inject(com.torrodex.coach.presentation.landscape.LandscapeActivity target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.landscape.LandscapeViewModel.class);
  }

}
