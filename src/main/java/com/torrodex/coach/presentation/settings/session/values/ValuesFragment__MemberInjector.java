/*
 * Fills the injectable fields of a ValuesFragment from a Toothpick scope: the BaseFragment
 * injector runs first for the inherited fields, then viewModel is set from the scope.
 */
package com.torrodex.coach.presentation.settings.session.values;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValuesFragment__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.settings.session.values.ValuesFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(com.torrodex.coach.presentation.settings.session.values.ValuesFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Assigned directly, so the field cannot be private; the presenter's factory asks the same
    // scope for ValuesViewModel, so fragment and presenter share one object only when the scope
    // supplies a single instance.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.settings.session.values.ValuesViewModel.class);
  }
}
