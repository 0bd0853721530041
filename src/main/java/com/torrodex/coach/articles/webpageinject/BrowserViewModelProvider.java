/*
 * Dagger provider that resolves the BrowserViewModel for a Fragment through
 * ArticleFragments.getPrimary and throws if the result is null.
 */
package com.torrodex.coach.articles.webpageinject;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.webpage.BrowserViewModel;

public final class BrowserViewModelProvider implements Provider<BrowserViewModel> {
	private final Provider<Fragment> fragmentProvider;

	public BrowserViewModelProvider(Provider<Fragment> fragmentProvider) {
		this.fragmentProvider = fragmentProvider;
	}

	@Override
	public BrowserViewModel get() {
		return fromFragment(fragmentProvider.get());
	}

	public static BrowserViewModel fromFragment(Fragment fragment) {
		return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.getPrimary(fragment));
	}
}
