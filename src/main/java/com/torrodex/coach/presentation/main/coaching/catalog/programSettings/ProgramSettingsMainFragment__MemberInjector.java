/*
 * Fills a ProgramSettingsMainFragment's injected fields from a Toothpick scope. BaseFragment's
 * injector runs before the viewModel field is assigned.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProgramSettingsMainFragment__MemberInjector implements MemberInjector<ProgramSettingsMainFragment> {
	private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

	@Override
	public void inject(ProgramSettingsMainFragment target, Scope scope) {
		superMemberInjector.inject(target, scope);
		// viewModel is resolved last, after all inherited fields are set.
		// ProgramSettingsMainPresenter's factory asks the same scope for this type too.
		target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainViewModel.class);

	}
}
