/*
 * Fills the injected fields of a ProgramSessionFragment from a scope. It delegates to
 * BaseFragment's injector for the inherited fields, then sets the fragment's own viewModel.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"ALL", "unchecked"}) public final class ProgramSessionFragment__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment> {
  private MemberInjector<com.torrodex.coach.presentation.common.base.BaseFragment> superMemberInjector = new com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector();

  @Override
  public void inject(ProgramSessionFragment target, Scope scope) {
    // Superclass fields are injected first so they are in place before the subclass field is set.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionViewModel.class);
  }
}
