/*
 * Fills a BaseWebFragment's injected fields. The BaseFragment injector runs first, then viewModel
 * is taken from the same scope.
 */
package com.torrodex.coach.presentation.common.web;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class BaseWebFragment__MemberInjector implements MemberInjector<BaseWebFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(BaseWebFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // CollapsingWebPresenter__Factory fetches this same view model type, so both can receive the
    // same binding from one scope.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.common.web.BaseWebFragmentViewModel.class);

  }
}
