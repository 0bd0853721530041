/*
 * Fills a SimpleSnapshotsListFragment's injected fields from a Toothpick scope, running
 * BaseFragment's injector before setting viewModel.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleSnapshotsListFragment__MemberInjector implements MemberInjector<SimpleSnapshotsListFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(SimpleSnapshotsListFragment target, Scope scope) {
    // Base-class fields are filled first. viewModel is then written directly, so that field cannot
    // be private.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(SimpleSnapshotsListViewModel.class);
  }
}
