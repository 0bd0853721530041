/*
 * Injects a CoachingImageFragment: inherited BaseFragment fields go to the parent injector, then
 * viewModel is set to the scope's CoachingImageViewModel.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.image;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CoachingImageFragment__MemberInjector implements MemberInjector<CoachingImageFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(CoachingImageFragment target, Scope scope) {
    // Parent fields are filled first; removing this call leaves them unset.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(CoachingImageViewModel.class);
  }
}
