/*
 * Fills the injected fields of a WelcomeFragment from a Toothpick scope:
 * BaseFragment__MemberInjector handles the inherited fields, then WelcomeViewModel is looked up
 * for viewModel.
 */
package com.torrodex.coach.presentation.authorization.welcome;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WelcomeFragment__MemberInjector implements MemberInjector<WelcomeFragment> {
  private MemberInjector<BaseFragment> superMemberInjector =
      new BaseFragment__MemberInjector();

  @Override public void inject(WelcomeFragment target, Scope scope) {
    // Superclass fields go first, so the base part is complete before the subclass field is
    // assigned.
    superMemberInjector.inject(target, scope);
    target.viewModel = (com.torrodex.coach.presentation.authorization.welcome.WelcomeViewModel) scope.getInstance(com.torrodex.coach.presentation.authorization.welcome.WelcomeViewModel.class);
  }
}
