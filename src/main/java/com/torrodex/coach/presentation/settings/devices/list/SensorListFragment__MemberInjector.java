/*
 * Fills SensorListFragment's injected fields: the BaseFragment injector sets inherited fields
 * first, then viewModel is taken from the scope.
 */
package com.torrodex.coach.presentation.settings.devices.list;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SensorListFragment__MemberInjector implements MemberInjector<SensorListFragment> {
  
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(SensorListFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The field is assigned directly, so it cannot be private; it holds the same object as the
    // presenter's view model only if the scope binds SensorListViewModel to one instance.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.settings.devices.list.SensorListViewModel.class);
  }

}
