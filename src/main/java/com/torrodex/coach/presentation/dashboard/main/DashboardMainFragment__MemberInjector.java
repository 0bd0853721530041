/*
 * Fills the injected fields of a DashboardMainFragment from a Toothpick scope: first those
 * declared on its BaseFragment parent, then its view model and build configuration.
 */
package com.torrodex.coach.presentation.dashboard.main;

import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardMainFragment__MemberInjector implements MemberInjector<DashboardMainFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(DashboardMainFragment target, Scope scope) {
    // Parent fields go first, so inherited BaseFragment state is set before the subclass fields
    // that follow.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.dashboard.main.DashboardMainViewModel.class);
    target.config = scope.getInstance(BuildConfiguration.class);
  }

}
