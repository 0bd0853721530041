/*
 * Injects a FullscreenVideoFragment in two stages. The BaseFragment member injector first sets the
 * fields the base class declares, and then the fragment's viewModel is set to a
 * FullscreenVideoViewModel from the same scope, so one call covers both levels of the class
 * hierarchy.
 */
package com.torrodex.coach.presentation.landscape.video;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FullscreenVideoFragment__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.landscape.video.FullscreenVideoViewModel.class);
  }

}
