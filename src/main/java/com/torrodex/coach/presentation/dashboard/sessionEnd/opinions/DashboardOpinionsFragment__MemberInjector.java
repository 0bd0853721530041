/*
 * Fills the injected fields of a DashboardOpinionsFragment from a Toothpick scope: first the
 * fields declared on BaseFragment, then the fragment's own viewModel and schedulers.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.opinions;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardOpinionsFragment__MemberInjector implements MemberInjector<DashboardOpinionsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(DashboardOpinionsFragment target, Scope scope) {
    // Base-class fields are injected before the subclass ones; without this call every inherited
    // BaseFragment field would stay unset.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(DashboardOpinionsViewModel.class);
    target.schedulers = scope.getInstance(SchedulersWrapper.class);
  }
}
