/*
 * Fills a HeartRateFragment's injected fields from a Toothpick scope, delegating first to
 * BaseFragment__MemberInjector for the base-class fields.
 */
package com.torrodex.coach.presentation.dashboard.tabs.heartrate;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HeartRateFragment__MemberInjector implements MemberInjector<HeartRateFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(HeartRateFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The field is assigned directly, so viewModel must remain visible to this package.
    target.viewModel = scope.getInstance(HeartRateViewModel.class);
  }
}
