/*
 * Fills a ProgramGoalsFragment's fields from a scope: first the BaseFragment fields, then the
 * fragment's own view model.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programGoals;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/** Injects the members of {@link ProgramGoalsFragment}.
 */
public final class ProgramGoalsFragment__MemberInjector implements MemberInjector<ProgramGoalsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ProgramGoalsFragment target, Scope scope) {
    // The base class is injected first, so its fields are set before the subclass's own field.
    this.superMemberInjector.inject(target, scope);
    // Because the field is assigned directly, viewModel must stay reachable from this package.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programGoals.ProgramGoalsViewModel.class);
  }
}
