/*
 * Fills a LiveMapFragment from a Toothpick scope: BaseFragment fields first through the parent's
 * injector, then the fragment's LiveMapViewModel.
 */
package com.torrodex.coach.presentation.dashboard.map;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LiveMapFragment__MemberInjector implements MemberInjector<LiveMapFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(LiveMapFragment target, Scope scope) {
    // The parent injector runs first, so inherited fields are set before the subclass field.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(LiveMapViewModel.class);
  }

}
