/*
 * Fills EditWeightFragment's injected fields from a Toothpick scope, running BaseFragment's
 * injector first and then setting the fragment's viewModel.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditWeightFragment__MemberInjector implements MemberInjector<EditWeightFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(EditWeightFragment target, Scope scope) {
    // Base fields are injected first so the superclass part of the fragment is complete before its
    // own field is set.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(EditWeightViewModel.class);
  }
}
