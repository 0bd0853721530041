/*
 * Fills an OrientationSettingFragment's injected fields from a Toothpick scope.
 * BaseFragment__MemberInjector sets the inherited fields first, and then settingsViewModel is
 * taken from the scope.
 */
package com.torrodex.coach.presentation.settings.session.orientation;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OrientationSettingFragment__MemberInjector implements MemberInjector<OrientationSettingFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(OrientationSettingFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.settingsViewModel = scope.getInstance(com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingsViewModel.class);
  }
}
