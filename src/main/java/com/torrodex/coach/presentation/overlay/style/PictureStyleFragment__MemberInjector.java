/*
 * Fills the injected fields of a PictureStyleFragment from a Toothpick scope. It first runs the
 * BaseFragment injector for the inherited fields, then sets viewModel to the scope's
 * PictureStyleViewModel.
 */
package com.torrodex.coach.presentation.overlay.style;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PictureStyleFragment__MemberInjector
    implements MemberInjector<PictureStyleFragment> {

  private MemberInjector<BaseFragment> superMemberInjector =
      new BaseFragment__MemberInjector();

  @Override public void inject(PictureStyleFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);

    target.viewModel = scope.getInstance(PictureStyleViewModel.class);
  }
}
