/*
 * Fills a ProgramCongratsFragment's injected fields. BaseFragment's injector runs first on the
 * same scope, then viewModel is set to the scope's ProgramCongratsViewModel.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.congrats;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"ALL", "unused"})
public final class ProgramCongratsFragment__MemberInjector implements MemberInjector<ProgramCongratsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ProgramCongratsFragment target, Scope scope) {
    // Base-class fields are injected before the subclass field.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(ProgramCongratsViewModel.class);
  }
}
