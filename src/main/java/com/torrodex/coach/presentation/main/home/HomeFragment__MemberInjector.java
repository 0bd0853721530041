/*
 * Fills a HomeFragment's fields from a scope: base-class fields first through the BaseFragment
 * injector, then viewModel, which is assigned directly and so must be visible within this package.
 */
package com.torrodex.coach.presentation.main.home;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeFragment__MemberInjector implements MemberInjector<HomeFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(HomeFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(HomeViewModel.class);
  }
}
