/*
 * Fills a ProfileFragment's injected fields from a Toothpick scope. The BaseFragment injector runs
 * first for the inherited fields, and then viewModel is set.
 */
package com.torrodex.coach.presentation.settings.user;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileFragment__MemberInjector implements MemberInjector<ProfileFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ProfileFragment target, Scope scope) {
    // Inherited fields are set before the fragment's own field.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(ProfileViewModel.class);
  }
}
