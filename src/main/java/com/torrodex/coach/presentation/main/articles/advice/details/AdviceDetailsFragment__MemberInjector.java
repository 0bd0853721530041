/*
 * Fills an AdviceDetailsFragment's injected fields from a Toothpick scope. BaseFragment's injector
 * sets the inherited fields first, then viewModel receives an AdviceDetailsViewModel.
 */
package com.torrodex.coach.presentation.main.articles.advice.details;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdviceDetailsFragment__MemberInjector implements MemberInjector<AdviceDetailsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(AdviceDetailsFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // viewModel is assigned directly, so the field must not be private. If this lookup throws, the
    // inherited fields above are already set.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsViewModel.class);
  }
}
