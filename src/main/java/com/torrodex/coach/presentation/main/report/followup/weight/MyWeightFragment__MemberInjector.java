/*
 * Fills MyWeightFragment's injected fields from a Toothpick scope: BaseFragment's fields first,
 * then the fragment's own viewModel.
 */
package com.torrodex.coach.presentation.main.report.followup.weight;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MyWeightFragment__MemberInjector implements MemberInjector<MyWeightFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(MyWeightFragment target, Scope scope) {
    // The base injector runs before the subclass field is set, so inherited state is ready first.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(MyWeightViewModel.class);
  }
}
