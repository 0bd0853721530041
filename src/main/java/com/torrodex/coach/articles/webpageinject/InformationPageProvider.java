/*
 * Dagger provider that resolves the WebPage for a Fragment through ArticleFragments.getSecondary
 * and throws if the result is null.
 */
package com.torrodex.coach.articles.webpageinject;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.presentation.common.web.WebPage;

public final class InformationPageProvider implements Provider<WebPage> {
	private final Provider<Fragment> fragmentProvider;

	public InformationPageProvider(Provider<Fragment> fragmentProvider) {
		this.fragmentProvider = fragmentProvider;
	}

	@Override
	public WebPage get() {
		return fromFragment(fragmentProvider.get());
	}

	public static WebPage fromFragment(Fragment fragment) {
		return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.getSecondary(fragment));
	}
}
