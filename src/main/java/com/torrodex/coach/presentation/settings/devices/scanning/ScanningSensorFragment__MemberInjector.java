/*
 * Fills ScanningSensorFragment's injected fields: inherited BaseFragment fields are set first by
 * the parent injector, then viewModel is taken from the scope.
 */
package com.torrodex.coach.presentation.settings.devices.scanning;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScanningSensorFragment__MemberInjector implements MemberInjector<ScanningSensorFragment> {
  
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ScanningSensorFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Direct assignment means viewModel cannot be private; it is the presenter's view model object
    // only when the scope binds ScanningSensorViewModel to a single instance.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorViewModel.class);
  }

}
