/*
 * Fills a SimpleSessionGoalsCatalogFragment's injected fields from a Toothpick scope. Fields
 * declared on BaseFragment are filled first through that class's own injector, and viewModel is
 * set after them.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleSessionGoalsCatalogFragment__MemberInjector implements MemberInjector<SimpleSessionGoalsCatalogFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(SimpleSessionGoalsCatalogFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // The field is written directly rather than through a setter, so viewModel must stay visible
    // to this package and cannot be private.
    target.viewModel = scope.getInstance(SimpleSessionGoalsCatalogViewModel.class);
  }
}
