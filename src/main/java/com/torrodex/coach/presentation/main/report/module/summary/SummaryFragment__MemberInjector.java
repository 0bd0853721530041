/*
 * Fills a SummaryFragment's injected fields from a Toothpick scope. The parent injector sets the
 * BaseFragment members first, then viewModel is set.
 */
package com.torrodex.coach.presentation.main.report.module.summary;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Member injector for {@link com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment}.
 *
 * @see com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment
 */
public final class SummaryFragment__MemberInjector implements MemberInjector<SummaryFragment> {
	private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

	@Override
	public void inject(SummaryFragment target, Scope scope) {
		this.superMemberInjector.inject(target, scope);
		// Sharing a SummaryViewModel with SummaryPresenter depends on how the passed scope binds
		// that class.
		target.viewModel = scope.getInstance(SummaryViewModel.class);
	}

}
