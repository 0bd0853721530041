/*
 * Sets the injected fields of an existing FreeSessionFragment: first those declared in
 * BaseFragment through that class's injector, then the fragment's own viewModel from the same
 * scope.
 */
package com.torrodex.coach.presentation.main.sportsList;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FreeSessionFragment__MemberInjector implements MemberInjector<FreeSessionFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(FreeSessionFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(FreeSessionViewModel.class);
  }
}
