package com.torrodex.coach.articles.editweight;

import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightPresenter;

import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment;

import dagger.MembersInjector;

public final class PresenterInjector implements MembersInjector<EditWeightFragment> {

	/**
	 * Writes the field directly, so editWeightPresenter must stay visible in this package.
	 */
	public static void injectPresenter(EditWeightFragment fragment, EditWeightPresenter presenter) {
		fragment.editWeightPresenter = presenter;
	}

}
