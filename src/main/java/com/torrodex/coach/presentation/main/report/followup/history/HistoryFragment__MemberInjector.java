/*
 * Sets HistoryFragment's injected fields from a Toothpick scope, first those declared in
 * BaseFragment and then the fragment's own viewModel.
 */
package com.torrodex.coach.presentation.main.report.followup.history;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryFragment__MemberInjector implements MemberInjector<HistoryFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(HistoryFragment target, Scope scope) {
    // Base-class fields are filled first, so BaseFragment's state is in place before the subclass
    // field is set.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(HistoryViewModel.class);
  }
}
