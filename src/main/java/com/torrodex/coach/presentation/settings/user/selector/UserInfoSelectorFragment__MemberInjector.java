/*
 * Injects a UserInfoSelectorFragment's fields from a Toothpick Scope. The BaseFragment fields are
 * set first through the parent injector, then the fragment's own viewModel.
 */
package com.torrodex.coach.presentation.settings.user.selector;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserInfoSelectorFragment__MemberInjector
    implements MemberInjector<UserInfoSelectorFragment> {
  private MemberInjector<BaseFragment> superMemberInjector =
      new BaseFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public void inject(UserInfoSelectorFragment target, Scope scope) {
    // Base class fields are injected before the subclass field. viewModel is assigned directly
    // from here, so it must not be private.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = (com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel) scope.getInstance(com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel.class);
  }

}
