/*
 * Fills a MeasureCurveFragment's injected fields from a Toothpick scope. The parent injector sets
 * the BaseFragment members first, then viewModel is set.
 */
package com.torrodex.coach.presentation.main.report.module.stats.curve;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Member injector for {@link com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment}.
 *
 * @see com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment
 */
public final class MeasureCurveFragment__MemberInjector implements MemberInjector<MeasureCurveFragment> {
	private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

	@Override
	public void inject(MeasureCurveFragment target, Scope scope) {
		this.superMemberInjector.inject(target, scope);
		// The view model comes from the passed scope. Whether this fragment and its presenter
		// share one instance depends on how that scope binds MeasureCurveViewModel.
		target.viewModel = scope.getInstance(MeasureCurveViewModel.class);
	}

}
