/*
 * Fills DeveloperOptionFragment's injected fields from a Toothpick scope. BaseFragment's injector
 * runs first for the inherited fields, then viewModel is resolved from the same scope.
 */
package com.torrodex.coach.presentation.debug.developer;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

// Injector of DeveloperOptionFragment
public final class DeveloperOptionFragment__MemberInjector implements MemberInjector<DeveloperOptionFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(DeveloperOptionFragment target, Scope scope) {
    // The superclass injection must precede the subclass field, mirroring the order used for the
    // debug activity.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(DeveloperOptionViewModel.class);
  }
}
