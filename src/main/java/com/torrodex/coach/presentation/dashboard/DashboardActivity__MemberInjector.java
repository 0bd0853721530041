/*
 * Fills a DashboardActivity's fields from a scope. It first runs the BaseActivity injector for the
 * inherited fields and then sets viewModel from the DashboardViewModel binding.
 */
package com.torrodex.coach.presentation.dashboard;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardActivity__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.dashboard.DashboardActivity> {
  private MemberInjector<com.torrodex.coach.presentation.common.base.BaseActivity> superMemberInjector = new com.torrodex.coach.presentation.common.base.BaseActivity__MemberInjector();

  @Override
  public void inject(com.torrodex.coach.presentation.dashboard.DashboardActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The value is assigned directly, so viewModel must stay visible to this package.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.dashboard.DashboardViewModel.class);
  }
}
