/*
 * Sets an AdviceListFragment's injected fields from a Toothpick scope. BaseFragment's injector
 * handles the inherited fields first, then viewModel receives an AdviceListViewModel.
 */
package com.torrodex.coach.presentation.main.articles.advice.list;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdviceListFragment__MemberInjector implements MemberInjector<AdviceListFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(AdviceListFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Direct field assignment requires viewModel to be non-private. If this lookup fails, the
    // inherited fields are already set.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.articles.advice.list.AdviceListViewModel.class);
  }
}
