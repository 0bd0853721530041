/*
 * Injects a StatsFragment in two steps: BaseFragment's fields through that class's own injector,
 * then viewModel, resolved as StatsViewModel.
 */
package com.torrodex.coach.presentation.main.report.module.stats;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StatsFragment__MemberInjector implements MemberInjector<StatsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(StatsFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // StatsPresenter__Factory also resolves StatsViewModel from its scope, so the fragment and the
    // presenter share it only when the scope holds one instance.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.report.module.stats.StatsViewModel.class);
  }
}
