/*
 * Fills an ExternalApplicationFragment's injected fields from a scope. The BaseFragment injector
 * runs first, so base fields are set before the fragment's own.
 */
package com.torrodex.coach.presentation.settings.devices.external;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExternalApplicationFragment__MemberInjector implements MemberInjector<ExternalApplicationFragment> {
  private MemberInjector<BaseFragment> superMemberInjector =
      new BaseFragment__MemberInjector();

  @Override
  public void inject(ExternalApplicationFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Direct assignment needs viewModel to be visible to this package, and the scope must be able
    // to supply the view model type.
    target.viewModel = scope.getInstance(ExternalApplicationViewModel.class);
  }
}
