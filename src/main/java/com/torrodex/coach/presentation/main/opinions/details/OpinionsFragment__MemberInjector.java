/*
 * Fills OpinionsFragment's injected fields from a Toothpick scope: it first runs the BaseFragment
 * injector for inherited fields, then assigns viewModel and schedulers.
 */
package com.torrodex.coach.presentation.main.opinions.details;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OpinionsFragment__MemberInjector implements MemberInjector<OpinionsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(OpinionsFragment target, Scope scope) {
    // The parent injector runs first, so the base-class fields are already set before the subclass
    // fields are assigned.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(OpinionsViewModel.class);
    target.schedulers = scope.getInstance(SchedulersWrapper.class);
  }
}
