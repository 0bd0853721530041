/*
 * Injects a PictureCropperFragment. BaseFragment's fields are filled first by that class's own
 * injector, then viewModel is set to the PictureCropperViewModel the scope resolves.
 */
package com.torrodex.coach.presentation.main.report.module.review.crop;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PictureCropperFragment__MemberInjector implements MemberInjector<PictureCropperFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(PictureCropperFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The field is assigned directly, so viewModel must not be private.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperViewModel.class);
  }
}
