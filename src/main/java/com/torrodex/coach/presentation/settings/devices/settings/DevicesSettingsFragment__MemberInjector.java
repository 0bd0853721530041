/*
 * Fills DevicesSettingsFragment's injected fields: the BaseFragment injector runs first for
 * inherited fields, then viewModel is taken from the scope.
 */
package com.torrodex.coach.presentation.settings.devices.settings;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevicesSettingsFragment__MemberInjector implements MemberInjector<DevicesSettingsFragment> {
  
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(DevicesSettingsFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Assigned directly, so the field cannot be private; it matches the presenter's view model
    // only when the scope binds DevicesSettingsViewModel to one instance.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsViewModel.class);
  }

}
