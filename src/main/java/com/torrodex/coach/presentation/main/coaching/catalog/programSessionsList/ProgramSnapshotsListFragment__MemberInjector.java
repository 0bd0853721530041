/*
 * Fills a ProgramSnapshotsListFragment's injected fields from a Toothpick scope. BaseFragment's
 * fields are filled first through the superclass injector, then the viewModel field is set.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProgramSnapshotsListFragment__MemberInjector implements MemberInjector<ProgramSnapshotsListFragment> {
	private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

	@Override
	public void inject(ProgramSnapshotsListFragment target, Scope scope) {
		// Inherited fields are set before viewModel, so they are already present when viewModel is
		// assigned.
		superMemberInjector.inject(target, scope);
		target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListViewModel.class);

	}
}
