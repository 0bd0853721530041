/*
 * Fills the injected fields of a PicturePreviewFragment from a Toothpick scope. It first runs the
 * BaseFragment injector for the inherited fields, then sets viewModel to the scope's
 * PicturePreviewViewModel.
 */
package com.torrodex.coach.presentation.overlay.preview;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PicturePreviewFragment__MemberInjector
    implements MemberInjector<PicturePreviewFragment> {

  private MemberInjector<BaseFragment> superMemberInjector =
      new BaseFragment__MemberInjector();

  @Override public void inject(PicturePreviewFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);

    target.viewModel = scope.getInstance(PicturePreviewViewModel.class);
  }
}
