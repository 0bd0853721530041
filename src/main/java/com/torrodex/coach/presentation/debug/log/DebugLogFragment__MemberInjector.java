/*
 * Sets a DebugLogFragment's injected fields from a Toothpick scope, running the BaseFragment
 * injector for inherited fields before assigning the fragment's own viewModel.
 */
package com.torrodex.coach.presentation.debug.log;

import com.torrodex.coach.presentation.common.base.BaseFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugLogFragment__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.debug.log.DebugLogFragment> {
  private MemberInjector<BaseFragment> superMemberInjector =
      new com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector();

  @Override public void inject(com.torrodex.coach.presentation.debug.log.DebugLogFragment target, Scope scope) {
    // Base-class fields are filled first, then the subclass field below.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.debug.log.DebugLogViewModel.class);
  }

}
