/*
 * Fills the injected fields of a SimpleSessionFragment. The BaseFragment fields are filled first
 * through the base class's own member injector, then viewModel is resolved from the same scope.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleSessionFragment__MemberInjector implements
    MemberInjector<SimpleSessionFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(SimpleSessionFragment target, Scope scope) {
    // Superclass fields come first. Without this call, the fields declared in BaseFragment would
    // stay unset.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(SimpleSessionViewModel.class);
  }

}
