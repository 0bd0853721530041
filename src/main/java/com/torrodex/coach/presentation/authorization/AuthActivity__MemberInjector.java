/*
 * Fills AuthActivity's injected fields in order: the BaseActivity injector sets the inherited
 * fields first, then viewModel is taken from the same scope.
 */
package com.torrodex.coach.presentation.authorization;

import com.torrodex.coach.presentation.common.base.BaseActivity;
import com.torrodex.coach.presentation.common.base.BaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthActivity__MemberInjector implements MemberInjector<AuthActivity> {
  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override
  public void inject(AuthActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // This runs after the base injection, so the inherited fields are already set when viewModel
    // is assigned.
    target.viewModel = scope.getInstance(AuthViewModel.class);
  }
}
