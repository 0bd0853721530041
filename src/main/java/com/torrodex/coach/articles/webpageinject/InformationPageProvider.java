package com.torrodex.coach.articles.webpageinject;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;
import com.torrodex.coach.articles.webpage.InformationPage;

/**
 * Reads the secondary entry ArticleFragments holds for this fragment, passed through
 * ProviderUtils.unwrap.
 */
public final class InformationPageProvider implements Provider<InformationPage> {
	public static InformationPage fromFragment(Fragment fragment) {
		return ProviderUtils.unwrap(ArticleFragments.INSTANCE.getSecondary(fragment));
	}
}
