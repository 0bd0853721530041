package com.torrodex.coach.articles.webpageinject;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;
import com.torrodex.coach.articles.webpage.BrowserViewModel;

/**
 * Reads the primary entry ArticleFragments holds for this fragment, passed through
 * ProviderUtils.unwrap.
 */
public final class BrowserViewModelProvider implements Provider<BrowserViewModel> {
	public static BrowserViewModel fromFragment(Fragment fragment) {
		return ProviderUtils.unwrap(ArticleFragments.INSTANCE.getPrimary(fragment));
	}
}
