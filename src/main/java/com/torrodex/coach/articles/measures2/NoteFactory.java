/*
 * Dagger provider that builds a HeartRateGraphViewModel for the fragment supplied by
 * fragmentProvider, through ArticleFragments.INSTANCE.createGraphViewModel.
 */
package com.torrodex.coach.articles.measures2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NoteFactory implements Provider<HeartRateGraphViewModel> {

	private final Provider<Fragment> fragmentProvider;

	public NoteFactory(Provider<Fragment> fragmentProvider) {
		this.fragmentProvider = fragmentProvider;
	}

	@Override
	public HeartRateGraphViewModel get() {
		return create(fragmentProvider.get());
	}

	public static HeartRateGraphViewModel create(Fragment fragment) {
		// checkNotNullFromProvides throws NullPointerException if the factory returns null, so
		// injection sites never receive a null view model.
		return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.createGraphViewModel(fragment));
	}

}
