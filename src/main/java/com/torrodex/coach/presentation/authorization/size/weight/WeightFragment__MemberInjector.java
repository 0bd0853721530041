/*
 * Injects a WeightFragment from a Toothpick scope. The BaseFragment injector runs first for the
 * inherited fields, then viewModel is set from scope.getInstance(WeightViewModel.class).
 */
package com.torrodex.coach.presentation.authorization.size.weight;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WeightFragment__MemberInjector
    implements MemberInjector<WeightFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(WeightFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(WeightViewModel.class);
  }
}
