/*
 * Fills the injected fields of a TabFlowFragment. It first runs the BaseParentFragment injector
 * for inherited fields and then sets the fragment's viewModel.
 */
package com.torrodex.coach.presentation.main.tab;

import com.torrodex.coach.presentation.common.base.BaseParentFragment;
import com.torrodex.coach.presentation.common.base.BaseParentFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TabFlowFragment__MemberInjector implements MemberInjector<TabFlowFragment> {
  private MemberInjector<BaseParentFragment> superMemberInjector = new BaseParentFragment__MemberInjector();

  @Override
  public void inject(TabFlowFragment target, Scope scope) {
    // Base-class fields from BaseParentFragment are injected before the subclass's viewModel.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(TabFlowViewModel.class);
    
  }
}
