/*
 * Fills MyWeightFragment's weightPresenter field. injectMembers asks the provider for a
 * WeightPresenter on every call and passes it to the static injectFactory, which can also be used
 * directly with a ready presenter.
 */
package com.torrodex.coach.articles.myweight;

import com.torrodex.coach.presentation.main.report.followup.weight.MyWeightFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFactoryInjector implements MembersInjector<MyWeightFragment> {

	private final Provider<WeightPresenter> presenterProvider;

	public FragmentFactoryInjector(Provider<WeightPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(MyWeightFragment instance) {
		injectFactory(instance, presenterProvider.get());
	}

	public static void injectFactory(MyWeightFragment instance, WeightPresenter presenter) {
		instance.weightPresenter = presenter;
	}

}
