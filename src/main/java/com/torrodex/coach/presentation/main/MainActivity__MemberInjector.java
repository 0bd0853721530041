/*
 * Sets the injected fields of a MainActivity. The BaseActivity member injector runs first for the
 * base-class fields, and then a MainViewModel from the same scope is assigned to the activity's
 * viewModel field.
 */
package com.torrodex.coach.presentation.main;

import com.torrodex.coach.presentation.common.base.BaseActivity;
import com.torrodex.coach.presentation.common.base.BaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MainActivity__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.main.MainActivity> {

  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override
  public void inject(com.torrodex.coach.presentation.main.MainActivity target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.MainViewModel.class);
  }

}
