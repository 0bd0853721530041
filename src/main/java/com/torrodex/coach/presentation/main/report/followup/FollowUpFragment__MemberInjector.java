/*
 * Injects FollowUpFragment from a Toothpick scope: it runs the BaseFragment injector for inherited
 * fields, then sets viewModel.
 */
package com.torrodex.coach.presentation.main.report.followup;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FollowUpFragment__MemberInjector implements MemberInjector<FollowUpFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(FollowUpFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // FollowUpPresenter__Factory looks up the same FollowUpViewModel type, so the two share it
    // when the scope returns one instance.
    target.viewModel = scope.getInstance(FollowUpViewModel.class);
  }
}
