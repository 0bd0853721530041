/*
 * Fills the injected fields of an existing SumUpFragment: first the fields declared in
 * BaseParentFragment, through that class's own injector, then the fragment's viewModel from the
 * same scope.
 */
package com.torrodex.coach.presentation.main.report.sumup;

import com.torrodex.coach.presentation.common.base.BaseParentFragment;
import com.torrodex.coach.presentation.common.base.BaseParentFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SumUpFragment__MemberInjector implements MemberInjector<SumUpFragment> {
  private MemberInjector<BaseParentFragment> superMemberInjector =
      new BaseParentFragment__MemberInjector();

  @Override public void inject(SumUpFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(SumUpViewModel.class);
  }
}
