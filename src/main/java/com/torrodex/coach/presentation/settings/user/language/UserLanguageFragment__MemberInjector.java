/*
 * Fills a UserLanguageFragment's injected fields from a Toothpick scope. The BaseFragment injector
 * sets the inherited fields first, and then viewModel is resolved as a UserLanguageViewModel.
 */
package com.torrodex.coach.presentation.settings.user.language;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserLanguageFragment__MemberInjector implements MemberInjector<UserLanguageFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(UserLanguageFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // This direct assignment requires viewModel to be accessible from this package.
    target.viewModel = scope.getInstance(UserLanguageViewModel.class);
  }
}
