/*
 * Fills a DebugSdkInfoFragment's injected fields from a Toothpick scope: the BaseFragment injector
 * handles inherited fields first, then the fragment's own viewModel is looked up by class.
 */
package com.torrodex.coach.presentation.debug.sdks;

import com.torrodex.coach.presentation.common.base.BaseFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugSdkInfoFragment__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment> {
  private MemberInjector<BaseFragment> superMemberInjector =
      new com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector();

  @Override public void inject(com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment target, Scope scope) {
    // Inherited fields are injected before the subclass field, keeping base before derived.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoViewModel.class);
  }

}
