/*
 * Sets a ChangeSportFragment's injected fields from a Toothpick scope. The BaseFragment fields are
 * delegated to BaseFragment__MemberInjector before viewModel is assigned the scope's
 * ChangeSportViewModel.
 */
package com.torrodex.coach.presentation.settings.session.sports;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChangeSportFragment__MemberInjector implements MemberInjector<ChangeSportFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ChangeSportFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.settings.session.sports.ChangeSportViewModel.class);
  }
}
