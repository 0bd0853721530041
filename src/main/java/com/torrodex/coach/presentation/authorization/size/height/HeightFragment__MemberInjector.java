/*
 * Injects a HeightFragment from a Toothpick scope. It fills the inherited BaseFragment fields
 * through that class's injector first, then assigns viewModel from
 * scope.getInstance(HeightViewModel.class).
 */
package com.torrodex.coach.presentation.authorization.size.height;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HeightFragment__MemberInjector
    implements MemberInjector<HeightFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(HeightFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(HeightViewModel.class);
  }
}
