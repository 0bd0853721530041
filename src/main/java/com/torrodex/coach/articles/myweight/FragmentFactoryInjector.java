package com.torrodex.coach.articles.myweight;

import com.torrodex.coach.presentation.main.report.followup.weight.MyWeightFragment;

import dagger.MembersInjector;

public final class FragmentFactoryInjector implements MembersInjector<MyWeightFragment> {

	/**
	 * Writes the presenter straight into the field, so weightPresenter must stay visible in this
	 * package.
	 */
	public static void injectFactory(MyWeightFragment instance, WeightPresenter presenter) {
		instance.weightPresenter = presenter;
	}

}
