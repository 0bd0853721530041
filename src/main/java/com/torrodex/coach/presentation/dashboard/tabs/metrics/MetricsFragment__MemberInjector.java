/*
 * Fills a MetricsFragment's injected fields from a Toothpick scope, running the BaseFragment
 * injector for inherited members before setting viewModel.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics;

import androidx.annotation.Keep;

import toothpick.MemberInjector;
import toothpick.Scope;

@Keep
@SuppressWarnings("ALL") // Auto-generated file
public final class MetricsFragment__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment> {

  private MemberInjector<com.torrodex.coach.presentation.common.base.BaseFragment> superMemberInjector = new com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector();

  @Override
  public void inject(com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment target, Scope scope) {
    // Superclass members are set first, so base-class state is in place before the subclass field
    // is assigned.
    superMemberInjector.inject(target, scope);
    // The lookup is keyed by the MetricsViewModel class object.
    target.viewModel = (com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsViewModel) scope.getInstance(com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsViewModel.class);
  }

}
