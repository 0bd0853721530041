/*
 * Fills an AppStyleSettingFragment's injected fields from a Toothpick scope. The BaseFragment
 * fields go through BaseFragment__MemberInjector first, and then viewModel is set to the scope's
 * AppStyleViewModel.
 */
package com.torrodex.coach.presentation.settings.session.style;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppStyleSettingFragment__MemberInjector implements MemberInjector<AppStyleSettingFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(AppStyleSettingFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.settings.session.style.AppStyleViewModel.class);
  }
}
