/*
 * Fills the injected fields of a ProgramSubGoalsFragment from a scope: the BaseFragment injector
 * handles inherited fields, then viewModel is set.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramSubGoalsFragment__MemberInjector implements MemberInjector<ProgramSubGoalsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(ProgramSubGoalsFragment target, Scope scope) {
    // Inherited base-class fields are set first, before the subclass's own viewModel field.
    this.superMemberInjector.inject(target, scope);
    // This is the same view model type ProgramSubGoalsPresenter__Factory resolves as its first
    // argument.
    target.viewModel = (com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsViewModel) scope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsViewModel.class);
  }
}
