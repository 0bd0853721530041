/*
 * Fills a ReviewFragment's fields from a scope in two steps: BaseFragment's own fields first,
 * through that class's injector, then viewModel, resolved as ReviewViewModel.
 */
package com.torrodex.coach.presentation.main.report.module.review;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReviewFragment__MemberInjector implements MemberInjector<ReviewFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ReviewFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The field is written directly, so viewModel must stay visible within this package.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.report.module.review.ReviewViewModel.class);
  }
}
