/*
 * Fills a ReportMapFragment's fields from a Toothpick scope: first those declared by BaseFragment,
 * then its own view model.
 */
package com.torrodex.coach.presentation.main.report.module.map;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReportMapFragment__MemberInjector implements MemberInjector<ReportMapFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ReportMapFragment target, Scope scope) {
    // The base class is injected before the subclass field, the same order used by the other
    // fragment injectors.
    superMemberInjector.inject(target, scope);
    target.viewModel = (ReportMapViewModel) scope.getInstance(ReportMapViewModel.class);
  }
}
