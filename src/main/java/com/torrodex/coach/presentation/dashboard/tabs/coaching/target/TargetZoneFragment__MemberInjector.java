/*
 * Fills a TargetZoneFragment's injected fields from a Toothpick scope, delegating first to
 * BaseFragment__MemberInjector for the fields declared on the base class.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.target;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TargetZoneFragment__MemberInjector implements MemberInjector<TargetZoneFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(TargetZoneFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The field is assigned directly, so viewModel must stay visible to this package.
    target.viewModel = scope.getInstance(TargetZoneViewModel.class);
  }
}
