/*
 * Fills the injected fields of a ManualSessionDetailsFragment, first the ones BaseFragment
 * declares and then the fragment's own viewModel, all from the given scope.
 */
package com.torrodex.coach.presentation.main.manualSession.details;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ManualSessionDetailsFragment__MemberInjector implements MemberInjector<ManualSessionDetailsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ManualSessionDetailsFragment target, Scope scope) {
    // Base-class fields go first so that inherited state is set before the subclass field is
    // assigned.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsViewModel.class);
  }
}
