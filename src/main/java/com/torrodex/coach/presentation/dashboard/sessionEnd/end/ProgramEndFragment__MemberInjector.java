/*
 * Injects a ProgramEndFragment. BaseFragment's injector fills the base-class fields first, then
 * viewModel is set from the scope's ProgramEndViewModel binding.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.end;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"ALL", "unused"})
public final class ProgramEndFragment__MemberInjector implements MemberInjector<ProgramEndFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ProgramEndFragment target, Scope scope) {
    // The same scope is passed down, so base and subclass fields resolve from one place.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(ProgramEndViewModel.class);
  }
}
