/*
 * Injects ProgramViewFragment fields from a scope: the BaseFragment injector runs first for
 * inherited fields, then viewModel is set.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramViewFragment__MemberInjector implements MemberInjector<ProgramViewFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(ProgramViewFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // ProgramViewPresenter__Factory resolves the same view model type as its ninth argument from
    // the scope it is given.
    target.viewModel = (com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewViewModel) scope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewViewModel.class);
  }
}
