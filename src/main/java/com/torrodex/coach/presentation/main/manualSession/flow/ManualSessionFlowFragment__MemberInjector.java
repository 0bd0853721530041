/*
 * Fills the injected fields of a ManualSessionFlowFragment, first those BaseParentFragment
 * declares and then the fragment's own viewModel, all from the given scope.
 */
package com.torrodex.coach.presentation.main.manualSession.flow;

import com.torrodex.coach.presentation.common.base.BaseParentFragment;
import com.torrodex.coach.presentation.common.base.BaseParentFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ManualSessionFlowFragment__MemberInjector implements MemberInjector<ManualSessionFlowFragment> {
  private MemberInjector<BaseParentFragment> superMemberInjector = new BaseParentFragment__MemberInjector();

  @Override
  public void inject(ManualSessionFlowFragment target, Scope scope) {
    // Parent-class fields are injected first so that base state is in place before the subclass
    // field is assigned.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowViewModel.class);
  }
}
