/*
 * Fills an AutopauseSettingFragment's injected fields: first the BaseFragment ones, through that
 * class's injector, and then the fragment's viewModel from the scope.
 */
package com.torrodex.coach.presentation.settings.session.autopause;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("hiding")
public final class AutopauseSettingFragment__MemberInjector
    implements MemberInjector<AutopauseSettingFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(AutopauseSettingFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // viewModel cannot be private, because it is assigned directly from this class.
    target.viewModel = scope.getInstance(AutopauseViewModel.class);
  }
}
