/*
 * Fills a LapsFragment's injected fields from a Toothpick scope. The parent injector sets the
 * BaseFragment members first, then viewModel is set.
 */
package com.torrodex.coach.presentation.main.report.module.stats.laps;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Member injector for {@link com.torrodex.coach.presentation.main.report.module.stats.laps.LapsFragment}.
 *
 * @see com.torrodex.coach.presentation.main.report.module.stats.laps.LapsFragment
 */
public final class LapsFragment__MemberInjector implements MemberInjector<LapsFragment> {
	private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

	@Override
	public void inject(LapsFragment target, Scope scope) {
		this.superMemberInjector.inject(target, scope);
		// Whether the fragment and LapsPresenter get the same LapsViewModel depends on how the
		// passed scope binds that class.
		target.viewModel = scope.getInstance(LapsViewModel.class);
	}

}
