/*
 * Fills a CoachingVideoFragment's injected fields from a Toothpick scope, delegating first to
 * BaseFragment__MemberInjector for the fields declared on the base class.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.video;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CoachingVideoFragment__MemberInjector implements MemberInjector<CoachingVideoFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(CoachingVideoFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The field is assigned directly, so viewModel must stay visible to this package.
    target.viewModel = scope.getInstance(CoachingVideoViewModel.class);
  }
}
