/*
 * Fills the injected fields of a StatisticsFragment from a scope. It runs the BaseFragment
 * injector first and then sets the fragment's own viewModel.
 */
package com.torrodex.coach.presentation.main.statistics;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StatisticsFragment__MemberInjector implements MemberInjector<StatisticsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(StatisticsFragment target, Scope scope) {
    // Fields inherited from BaseFragment are injected before viewModel, so base-class state is
    // ready first.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(StatisticsViewModel.class);
    
  }
}
