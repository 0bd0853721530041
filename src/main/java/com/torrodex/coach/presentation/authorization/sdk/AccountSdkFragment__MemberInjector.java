/*
 * Fills an AccountSdkFragment's injectable fields from a Toothpick scope. It runs the BaseFragment
 * injector first for the inherited fields, then sets viewModel to
 * scope.getInstance(AccountSdkViewModel.class).
 */
package com.torrodex.coach.presentation.authorization.sdk;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AccountSdkFragment__MemberInjector
    implements MemberInjector<AccountSdkFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(AccountSdkFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(AccountSdkViewModel.class);
  }
}
