/*
 * Fills a CountdownSettingFragment's injected fields: first the BaseFragment ones, through that
 * class's injector, and then the fragment's viewModel from the scope.
 */
package com.torrodex.coach.presentation.settings.session.countdown;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("hiding")
public final class CountdownSettingFragment__MemberInjector
    implements MemberInjector<CountdownSettingFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(CountdownSettingFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // viewModel cannot be private, because it is assigned directly from this class.
    target.viewModel = scope.getInstance(CountdownViewModel.class);
  }
}
