/*
 * Fills a PlanWeekFragment's injected fields: inherited BaseFragment fields through BaseFragment's
 * own injector, then the fragment's viewModel.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PlanWeekFragment__MemberInjector implements MemberInjector<PlanWeekFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(PlanWeekFragment target, Scope scope) {
    // Base-class fields go first, so inherited dependencies are set before the subclass field.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = (PlanWeekViewModel) scope.getInstance(PlanWeekViewModel.class);
  }
}
