/*
 * Injects an AgreementsFragment in two steps: the BaseFragment injector fills the inherited
 * fields, then viewModel is taken from the same scope.
 */
package com.torrodex.coach.presentation.authorization.agreements;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AgreementsFragment__MemberInjector implements MemberInjector<AgreementsFragment> {
  /**
   * Held per injector instance and reused on every inject call.
   */
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(AgreementsFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(AgreementsViewModel.class);
  }
}
