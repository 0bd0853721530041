/*
 * Dagger provider that derives a String tag for the fragment from fragmentProvider, through
 * ArticleFragments.INSTANCE.createTag.
 */
package com.torrodex.coach.articles.measures2;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TagFactory implements Provider<String> {

	private final Provider<Fragment> fragmentProvider;

	public TagFactory(Provider<Fragment> fragmentProvider) {
		this.fragmentProvider = fragmentProvider;
	}

	@Override
	public String get() {
		return create(fragmentProvider.get());
	}

	public static String create(Fragment fragment) {
		// A null tag throws NullPointerException, so injected tags are never null.
		return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.createTag(fragment));
	}

}
