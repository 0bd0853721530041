/*
 * Fills the injected fields of a PictureValuesFragment from a Toothpick scope. It first runs the
 * BaseFragment injector for the inherited fields, then sets viewModel to the scope's
 * PictureValuesViewModel.
 */
package com.torrodex.coach.presentation.overlay.values;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PictureValuesFragment__MemberInjector
    implements MemberInjector<PictureValuesFragment> {

  private MemberInjector<BaseFragment> superMemberInjector =
      new BaseFragment__MemberInjector();

  @Override public void inject(PictureValuesFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);

    target.viewModel = scope.getInstance(PictureValuesViewModel.class);
  }
}
