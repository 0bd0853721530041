/*
 * Fills a HeartRateGraphFragment's injected fields from a Toothpick scope, starting with its
 * BaseFragment part.
 */
package com.torrodex.coach.presentation.main.report.module.heartrate;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HeartRateGraphFragment__MemberInjector implements MemberInjector<HeartRateGraphFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(HeartRateGraphFragment target, Scope scope) {
    // BaseFragment's fields are injected first, so everything the base class needs is set before
    // the subclass's own field.
    superMemberInjector.inject(target, scope);
    // Resolved by type from the given scope, and assigned straight into a field that this package
    // can reach.
    target.viewModel = (HeartRateGraphViewModel) scope.getInstance(HeartRateGraphViewModel.class);
  }
}
