/*
 * Dagger members injector that sets an EditWeightFragment's presenter field to a value taken from
 * the provider on every injectMembers call.
 */
package com.torrodex.coach.articles.editweight;

import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightPresenter;

import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterInjector implements MembersInjector<EditWeightFragment> {

	private final Provider<EditWeightPresenter> presenterProvider;

	public PresenterInjector(Provider<EditWeightPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(EditWeightFragment instance) {
		injectPresenter(instance, presenterProvider.get());
	}

	/**
	 * Static so that generated code can assign a presenter it has already resolved. The target
	 * field must be accessible from this class, because it is written directly.
	 */
	public static void injectPresenter(EditWeightFragment fragment, EditWeightPresenter presenter) {
		fragment.editWeightPresenter = presenter;
	}

}
