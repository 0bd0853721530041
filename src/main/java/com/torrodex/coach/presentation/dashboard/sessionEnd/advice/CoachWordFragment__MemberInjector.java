/*
 * Fills the injected fields of a CoachWordFragment. BaseFragment's injector sets the base-class
 * fields first, then viewModel is taken from the given scope.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.advice;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"ALL", "unused"})
public final class CoachWordFragment__MemberInjector implements MemberInjector<CoachWordFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(CoachWordFragment target, Scope scope) {
    // Base fields are set before the subclass field, following the class hierarchy from parent to
    // child.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(CoachWordViewModel.class);
  }
}
