/*
 * Injects a CoachingFragment: BaseFragment's fields go first through the parent injector, then
 * viewModel is set from the scope.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CoachingFragment__MemberInjector implements MemberInjector<CoachingFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(CoachingFragment target, Scope scope) {
    // Skipping this call would leave the inherited BaseFragment fields unset.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(CoachingViewModel.class);
  }
}
