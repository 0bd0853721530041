/*
 * Fills a SettingsFragment's injected fields from a scope: first the fields declared on
 * BaseFragment, then the fragment's own view model.
 */
package com.torrodex.coach.presentation.settings;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsFragment__MemberInjector implements MemberInjector<SettingsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector =
      new BaseFragment__MemberInjector();

  @Override
  public void inject(SettingsFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The field is assigned directly, so viewModel must stay visible to this package.
    target.viewModel = scope.getInstance(SettingsViewModel.class);
  }
}
