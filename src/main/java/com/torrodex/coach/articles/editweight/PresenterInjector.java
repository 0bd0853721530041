package com.torrodex.coach.articles.editweight;

import dagger.MembersInjector;

public final class PresenterInjector implements MembersInjector<EditWeightFragment> {

	/**
	 * Writes the field directly, so editWeightPresenter must stay visible in this package.
	 */
	public static void injectPresenter(EditWeightFragment fragment, EditWeightPresenter presenter) {
		fragment.editWeightPresenter = presenter;
	}

}
