/*
 * Fills a DiscoverListFragment's injectable fields from a Toothpick scope, first running the
 * BaseFragment injector for inherited fields and then setting viewModel from the same scope.
 */
package com.torrodex.coach.presentation.settings.discover.list;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DiscoverListFragment__MemberInjector
    implements MemberInjector<DiscoverListFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(DiscoverListFragment target, Scope scope) {
    // The parent injector runs first, so inherited fields are filled before viewModel is resolved.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(DiscoverListViewModel.class);
  }

}
