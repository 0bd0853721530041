/*
 * Sets FavoritesFragment's injected fields, delegating inherited BaseFragment fields to
 * BaseFragment__MemberInjector before assigning viewModel.
 */
package com.torrodex.coach.presentation.main.favorites;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoritesFragment__MemberInjector implements MemberInjector<FavoritesFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(FavoritesFragment target, Scope scope) {
    // Running the base injector first keeps inherited dependencies set before the subclass's own
    // viewModel.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = (FavoritesViewModel) scope.getInstance(FavoritesViewModel.class);
  }
}
