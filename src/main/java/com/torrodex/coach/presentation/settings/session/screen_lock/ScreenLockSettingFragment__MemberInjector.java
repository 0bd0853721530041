/*
 * Injects a ScreenLockSettingFragment's fields from a Toothpick scope.
 * BaseFragment__MemberInjector sets the inherited fields first, and then viewModel receives the
 * scope's ScreenLockViewModel.
 */
package com.torrodex.coach.presentation.settings.session.screen_lock;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScreenLockSettingFragment__MemberInjector implements MemberInjector<ScreenLockSettingFragment> {
  /**
   * One base injector is kept per instance and reused on every inject call.
   */
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ScreenLockSettingFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockViewModel.class);
  }
}
